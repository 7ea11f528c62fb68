package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client2060256.view.WeShopCommentListView;

/**
 * Fades the deleted comment's row out over 500 ms.
 */
final class CommentFadeOutTask implements Runnable {
	final CommentDeleteTask outer;

	CommentFadeOutTask(CommentDeleteTask commentDeleteTask) {
		this.outer = commentDeleteTask;
	}

	public final void run() {
		// The row is found relative to the first visible position; a row scrolled off screen has
		// nothing to fade, so its comment is removed at once.
		AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
		animation.setDuration(500L);
		animation.setAnimationListener(new CommentFadeOutListener(this));
		View row = WeShopCommentListView.getListView(this.outer.outer.adapter.view).getChildAt(this.outer.outer.position - WeShopCommentListView.getListView(this.outer.outer.adapter.view).getFirstVisiblePosition());
		if (row != null)
			row.startAnimation(animation);
		else
			new CommentFadeOutListener(this).onAnimationEnd(animation);
	}
}
