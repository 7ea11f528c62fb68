/*
 * Callback that hands the grid view's current item list back to the view's grid adapter through
 * setItems.
 */
package unnamed;

import cn.zhui.client2060256.view.CListGridImgTxtView;

public final class GridRetryCallback implements Callback {

	private CListGridImgTxtView view;
	
    public GridRetryCallback(CListGridImgTxtView c) {
        view = c;
    }

    @Override
    public final void call() {
    	CListGridImgTxtView.getGridAdapter(view).setItems(CListGridImgTxtView.getItems(view));
    }
}
