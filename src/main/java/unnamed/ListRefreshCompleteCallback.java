/*
 * Callback that tells the full list view to complete its current refresh when called.
 */
package unnamed;

import cn.zhui.client2060256.view.CListFullView;

public final class ListRefreshCompleteCallback implements Callback {

    private CListFullView view;
    
    public ListRefreshCompleteCallback(CListFullView v) {
        view = v;
    }

    @Override
    public final void call() {
    	CListFullView.completeRefresh(view);
    }
}
