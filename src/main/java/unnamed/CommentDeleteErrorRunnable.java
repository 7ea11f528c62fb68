/*
 * Runs on the UI thread after a comment delete request reports failure. It shows the server's
 * message through the detail page's message helper, reaching the page through the owner chain.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopDetailPageView;

final class CommentDeleteErrorRunnable implements Runnable{
    private RequestTaskRunnable owner;
    private ActionGroup2 result;
    
    CommentDeleteErrorRunnable(RequestTaskRunnable owner, ActionGroup2 result){
        this.owner = owner;
        this.result = result;
    }
    
    @Override
    public final void run() {
        WeShopDetailPageView.showMessage(this.owner.owner.adapter.page, WeShopDetailPageView.getActivity(this.owner.owner.adapter.page), this.result.message);
    }
}
