/*
 * Shows the server's status message on the logistic view when a logistic result is unsuccessful,
 * reaching the view through LogisticTimeUpdater's chain of outer references.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopLogisticView;

final class LogisticRefusedRunnable implements Runnable {
	private LogisticTimeUpdater task;

	LogisticRefusedRunnable(LogisticTimeUpdater taskUpdater) {
		this.task = taskUpdater;
	}

	@Override
	public final void run() {
		WeShopLogisticView.showMessage(task.outer.outer.view, WeShopLogisticView.getActivity(task.outer.outer.view),
				task.data.status.message);
	}
}
