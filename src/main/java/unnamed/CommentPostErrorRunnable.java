package unnamed;

import cn.zhui.client2060256.view.WeShopDetailPageView;

/**
 * Runnable that shows the send result's message on the product page.
 */
final class CommentPostErrorRunnable implements Runnable
{
	private CommentPostTask outer;
	private CommentSendResult comment;

	CommentPostErrorRunnable(CommentPostTask task, CommentSendResult result)
	{
		this.outer = task;
		this.comment = result;
	}

	public final void run()
	{
		WeShopDetailPageView.showMessage(this.outer.listener.view, WeShopDetailPageView.getActivity(this.outer.listener.view), this.comment.status.message);
	}
}
