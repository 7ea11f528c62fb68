/*
 * Opens the commenter's home page by dispatching action code 200009 with the parameter "&hpUid="
 * plus the uid. For example, uid 42 gives "&hpUid=42". Clicks do nothing when homepageUid is 0 or
 * negative.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopDetailPageView;

final class UserProfileClickListener implements View.OnClickListener {
    private DetailCommentAdapter adapter;
    private Comment comment;
    
    UserProfileClickListener(DetailCommentAdapter adapter, Comment comment){
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public final void onClick(View v) {
        if(this.comment.homepageUid>0L){
            ActionItem action = new ActionItem();
            action.actionCode=200009;
            action.actionParam="&hpUid="+this.comment.homepageUid;
            ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.adapter.page),action,null);                            
        }
    }
}
