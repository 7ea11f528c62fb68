/*
 * Runs on the UI thread after a successful delete. It fades the deleted row out over 500 ms, and
 * FadeOutAnimationListener removes the comment once the fade ends.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

import cn.zhui.client2060256.view.WeShopDetailPageView;

final class FadeOutRemoveRunnable implements Runnable {
    final RequestTaskRunnable owner;
    
    FadeOutRemoveRunnable(RequestTaskRunnable owner){
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        AlphaAnimation alphaAnim = new AlphaAnimation(1.0F,0.0F);
        alphaAnim.setDuration(500L);
        alphaAnim.setAnimationListener(new FadeOutAnimationListener(this));
        // getChildAt indexes visible children only, so the adapter position is offset by the first
        // visible position. For example, position 7 with first visible 5 gives child 2. The row
        // must still be on screen.
        WeShopDetailPageView.getCommentListView(this.owner.owner.adapter.page).getChildAt(this.owner.owner.position-WeShopDetailPageView.getCommentListView(this.owner.owner.adapter.page).getFirstVisiblePosition()).startAnimation(alphaAnim);
    }
}
