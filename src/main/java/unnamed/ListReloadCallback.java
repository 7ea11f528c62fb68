/*
 * Load callback that reloads the full list view by calling its refresh when onLoad fires.
 */
package unnamed;

import cn.zhui.client2060256.view.CListFullView;

public final class ListReloadCallback implements LoadCallback {

	private CListFullView view;
	
    public ListReloadCallback(CListFullView v) {
        view = v;
    }

    @Override
    public final void onLoad() {
    	CListFullView.refresh(view);
    }
}
