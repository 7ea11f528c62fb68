/*
 * MessageSendTask posts this through the view's handler when the send response reports failure,
 * and it passes the response's status message and the view's activity to the history view's
 * showMessage.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopMessageHistroyListView;

/**
 * Runs when sending fails and shows the server's status message.
 */
final class MessageSendFailureTask implements Runnable {
	private ResponseWrapper result;
	private MessageSendTask task;

	MessageSendFailureTask(MessageSendTask sendTask,
			ResponseWrapper responseWrapper) {
		this.task = sendTask;
		this.result = responseWrapper;
	}

	@Override
	public final void run() {
		WeShopMessageHistroyListView.showMessage(this.task.owner.view, WeShopMessageHistroyListView.getActivity(this.task.owner.view), this.result.status.message);
	}
}
