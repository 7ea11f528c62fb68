/*
 * Moves the user info view's header by a target distance in fixed-size steps. Steps are published
 * every 10 ms from the background thread and applied to the header on the UI thread.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.zhui.client2060256.view.WeShopUserInfoView;

public final class ProgressAnimationTask extends AsyncTask<Integer, Integer, Void> {

	/**
	 * 每步进度更新之间的间隔（毫秒）
	 */
	private final static int		ANIMATION_RATE	= 10;

	private WeShopUserInfoView	userInfoView;

	ProgressAnimationTask(WeShopUserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}

	@Override
	protected Void doInBackground(Integer... params) {
		// 模拟进度
		return simulateProgress(params);
	}

	// 运行在UI线程
	@Override
	protected void onProgressUpdate(Integer... progresses) {
		// Each update gets the target, the step and a 1-based step number, and the last step is
		// cut short by the overshoot. For target 25 and step 10 the moves are 10, 10, 5; with step
		// -10 they are -10, -10, -5.
		int percent = Math.abs(progresses[1]) * progresses[2];
		int difference = progresses[0] - percent;
		int p = progresses[1];
		if (progresses[1] < 0) {
			if (difference > 0) {
				p = progresses[1];
			}
			else if (difference <= 0) {
				p = -(Math.abs(progresses[1]) - Math.abs(difference));
			}
		}
		else {
			if (difference > 0) {
				p = progresses[1];
			}
			else if (difference <= 0) {
				p = Math.abs(progresses[1]) - Math.abs(difference);
			}
		}

		WeShopUserInfoView.moveHeader(userInfoView, p);
	}

	@Override
	protected void onPreExecute() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
		super.onPreExecute();
	}

	/**
	 * 模拟进度变化的执行
	 * 
	 * @param progress progress[0] 目标进度 progress[1] 增量（可为负）
	 * @return null
	 */
	private Void simulateProgress(Integer... progress) {
		// The step count rounds up: 25 / 10 gives 2, and the remainder of 5 adds a third step. A
		// zero step throws ArithmeticException.
		int	tryTimes = progress[0] / Math.abs(progress[1]);

		if (progress[0] % Math.abs(progress[1]) != 0) {
			tryTimes++;
		}
		int i = 0;
		while (i < tryTimes) {
			publishProgress(progress[0], progress[1], i + 1);
			try {
				Thread.sleep(ANIMATION_RATE);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			i++;
		}

		return null;
	}
}
