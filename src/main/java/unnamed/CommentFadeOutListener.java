/*
 * Finishes a comment delete when the fade-out ends, and is also called directly by the fade-out
 * task for rows off screen. The comment is removed from the view's item list by object rather than
 * by position, then the list adapter is told to redraw; start and repeat do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client2060256.view.WeShopCommentListView;

final class CommentFadeOutListener implements Animation.AnimationListener {
	private CommentFadeOutTask outer;

	CommentFadeOutListener(CommentFadeOutTask commentFadeOutTask) {
		this.outer = commentFadeOutTask;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		WeShopCommentListView.getItems(this.outer.outer.outer.adapter.view).remove(this.outer.outer.outer.comment);
		WeShopCommentListView.getListAdapter(this.outer.outer.outer.adapter.view).notifyDataSetChanged();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
