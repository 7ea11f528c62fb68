/*
 * Load callback that refreshes the given image-and-text grid view whenever its onLoad fires.
 */
package unnamed;

import cn.zhui.client2060256.view.CListGridImgTxtView;

public final class GridRefreshCallback implements LoadCallback {

	private CListGridImgTxtView view;
	
    public GridRefreshCallback(CListGridImgTxtView c) {
        view = c;
    }

    @Override
    public final void onLoad() {
    	CListGridImgTxtView.refresh(view);
    }
}
