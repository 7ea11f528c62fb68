package unnamed;

import cn.zhui.client2060256.view.WeShopDetailPageView;

/**
 * Runnable that shows the send result's message on the product page.
 */
final class CommentPostErrorRunnable implements Runnable
{
	private CommentPostTask task;
	private CommentSendResult result;

	CommentPostErrorRunnable(CommentPostTask task, CommentSendResult result)
	{
		this.task = task;
		this.result = result;
	}

	public final void run()
	{
		// Runs on the view's handler because it touches the UI. The message is the server's status
		// message.
		WeShopDetailPageView.showMessage(this.task.listener.view, WeShopDetailPageView.getActivity(this.task.listener.view), this.result.status.message);
	}
}
