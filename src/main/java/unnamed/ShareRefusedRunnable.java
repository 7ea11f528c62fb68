/*
 * Posted by ShareTask when the server reports failure; shows the status message of the activity's
 * stored result.
 */
package unnamed;

import cn.zhui.client2060256.ShareActivity;

final class ShareRefusedRunnable implements Runnable {
	private ShareTask task;

	ShareRefusedRunnable(ShareTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		ShareActivity.showMessage(
				this.task.listener.activity,
				this.task.listener.activity,
				ShareActivity.getResult(this.task.listener.activity).status.message);
	}
}
