/*
 * Sends a comment delete request on a worker thread. A failed result posts
 * CommentDeleteErrorRunnable with the server result. A successful one posts FadeOutRemoveRunnable,
 * and both are posted to the page handler because they touch views.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopDetailPageView;

final class RequestTaskRunnable implements Runnable {
    
    final DeleteCommentClickListener owner;
    
    RequestTaskRunnable(DeleteCommentClickListener owner){
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        try{
            ActionGroup2 result = Api.deleteComment(WeShopDetailPageView.getActivity(this.owner.adapter.page), this.owner.comment.id);
            if(!result.success){
                WeShopDetailPageView.getHandler(this.owner.adapter.page).post(new CommentDeleteErrorRunnable(this,result));
            }else{
                WeShopDetailPageView.getHandler(this.owner.adapter.page).post(new FadeOutRemoveRunnable(this));
            }
        }catch(Exception e){
            // On an exception it only prints the error; the row stays and no message is shown.
            e.printStackTrace();
        }

    }
    
}
