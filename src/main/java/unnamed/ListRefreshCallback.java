/*
 * Load callback that tells the full list view to refresh when its onLoad fires.
 */
package unnamed;

import cn.zhui.client2060256.view.CListFullView;

public final class ListRefreshCallback implements LoadCallback {

	private CListFullView view;
	
    public ListRefreshCallback(CListFullView v) {
        view = v;
    }

    @Override
    public final void onLoad() {
    	CListFullView.refresh(view);
    }
}
