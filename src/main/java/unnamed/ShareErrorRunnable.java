/*
 * Posted by ShareTask to the activity's handler after an exception; shows that exception's
 * message, passing the activity as both arguments of showMessage.
 */
package unnamed;

import cn.zhui.client2060256.ShareActivity;

final class ShareErrorRunnable implements Runnable {
	private ShareTask task;
	private Exception exception;

	ShareErrorRunnable(ShareTask task, Exception exception) {
		this.task = task;
		this.exception = exception;
	}

	@Override
	public final void run() {
		ShareActivity.showMessage(
				this.task.listener.activity,
				this.task.listener.activity,
				this.exception.getMessage());
	}
}
