/*
 * Called when the fade-out of a deleted comment row ends. It removes the comment from the adapter
 * list and refreshes the list. If no comments remain, it hides the list and shows the empty layout
 * with the no-data text.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopDetailPageView;

final class FadeOutAnimationListener implements Animation.AnimationListener{
    private FadeOutRemoveRunnable owner;

    FadeOutAnimationListener(FadeOutRemoveRunnable owner){
        this.owner = owner;
    }
    @Override
    public final void onAnimationStart(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The owner chain leads back to DeleteCommentClickListener's adapter and comment.
        // remove(Object) drops the first entry that is equal to that comment.
        this.owner.owner.owner.adapter.items.remove(this.owner.owner.owner.comment);
        WeShopDetailPageView.getCommentAdapter(this.owner.owner.owner.adapter.page).notifyDataSetChanged();
        if(this.owner.owner.owner.adapter.items.size()<=0){
            WeShopDetailPageView.getCommentListLayout(this.owner.owner.owner.adapter.page).setVisibility(View.GONE);
            WeShopDetailPageView.getEmptyLayout(this.owner.owner.owner.adapter.page).setVisibility(View.VISIBLE);
            WeShopDetailPageView.getEmptyText(this.owner.owner.owner.adapter.page).setText(R.string.detail_nodata);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
