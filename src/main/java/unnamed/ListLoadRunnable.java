/*
 * Fetches one page of list data on a background thread and stores the response in the
 * CListFullView. On success it lets the view post the result; on a failed status it posts a
 * ListMessageRunnable, and on an exception an error runnable, to the view's UI handler.
 */
package unnamed;

import cn.zhui.client2060256.view.CListFullView;

public final class ListLoadRunnable implements Runnable {

	/**
	 * Package-visible so ListMessageRunnable can reach the list view through this task.
	 */
	final CListFullView view;
	
    public ListLoadRunnable(CListFullView v) {
        view = v;
    }

    @Override
    public final void run() {
    	// The loading flag is raised before the request so scroll listeners skip further page
    	// loads meanwhile; the catch lowers it again.
    	CListFullView.setLoading(view, true);
        try {
        	CListFullView.setResult(view, Api.requestList(CListFullView.getHostActivity(view), CListFullView.getUrl(view), "", CListFullView.getPageIndex(view), 0, CListFullView.getExtraParams(view)));
        	CListFullView.setInitialLoad(view, false);
            if (CListFullView.getResult(view).status.success) {
                CListFullView.postLoadResult(view);
            } else {
                ActionGroup2 group = CListFullView.getResult(view).status;
                String message = CListFullView.getResult(view).status.message;
                CListFullView.getUiHandler(view).post(new ListMessageRunnable(this, group, message));
            }
        } catch (Exception e) {
        	CListFullView.setLoading(view, false);
            CListFullView.getUiHandler(view).post(new ListLoadErrorRunnable(this, e));
        }
    }
}
