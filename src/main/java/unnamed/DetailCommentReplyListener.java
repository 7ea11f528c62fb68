/*
 * Starts a reply to one comment. It styles and focuses the page's comment box, fills it with an
 * "@name:" prefix and places the cursor after it. It then opens the soft keyboard and records the
 * reply target ids on the page for the later send.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopDetailPageView;

final class DetailCommentReplyListener implements View.OnClickListener {
    
    private DetailCommentAdapter adapter;
    private Comment comment;
    private int position;
    
    DetailCommentReplyListener(DetailCommentAdapter adapter, Comment comment,int position){
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }
    
    @Override
    public final void onClick(View v) {
        WeShopDetailPageView.getCommentEditText(this.adapter.page).setBackgroundResource(R.drawable.comment_bg);
        WeShopDetailPageView.getCommentEditText(this.adapter.page).requestFocus();
        WeShopDetailPageView.setReplyPrefix(this.adapter.page,"@"+this.comment.userName+":");
        WeShopDetailPageView.getCommentEditText(this.adapter.page).setText(WeShopDetailPageView.getReplyPrefix(this.adapter.page));
        // Adding 2 covers the "@" and ":" characters. For example, the name "abc" gives "@abc:",
        // and 3+2=5 puts the cursor at its end.
        WeShopDetailPageView.getCommentEditText(this.adapter.page).setSelection(comment.userName.length()+2);
        InputMethodManager manager = (InputMethodManager)WeShopDetailPageView.getCommentEditText(this.adapter.page).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(WeShopDetailPageView.getCommentEditText(this.adapter.page), 0);
        
        // The ids are read from items at the stored position, not from comment. This relies on
        // that position still holding the same comment when the click happens.
        WeShopDetailPageView.setReplyUserId(this.adapter.page, ((Comment)this.adapter.items.get(position)).replyId);
        WeShopDetailPageView.setReplyCommentId(this.adapter.page, ((Comment)this.adapter.items.get(position)).id);
    }
}
