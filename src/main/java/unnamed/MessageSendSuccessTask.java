package unnamed;

import cn.zhui.client2060256.view.WeShopMessageHistroyListView;

/**
 * Despite its name, runs when sending fails and shows the server's status message.
 */
final class MessageSendSuccessTask implements Runnable {
	private ResponseWrapper result;
	private MessageSendTask task;

	MessageSendSuccessTask(MessageSendTask sendTask,
			ResponseWrapper responseWrapper) {
		this.task = sendTask;
		this.result = responseWrapper;
	}

	@Override
	public final void run() {
		WeShopMessageHistroyListView.showMessage(this.task.owner.view, WeShopMessageHistroyListView.getActivity(this.task.owner.view), this.result.status.message);
	}
}
