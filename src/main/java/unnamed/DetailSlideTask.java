/*
 * Animates the expand panel. doInBackground splits a distance into fixed steps and publishes each
 * one, and onProgressUpdate moves the panel by that step through movePanel on the UI thread.
 * onPreExecute sets the view's animating flag. onPostExecute hides the panel if it was open, flips
 * the collapsed state and clears the flag, so clicks are ignored until the slide ends.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;
import android.view.View;

import cn.zhui.client2060256.view.WeShopDetailPageView;

/**
 * 展开内容的异步任务
 * 
 * 
 */
public final class DetailSlideTask extends AsyncTask {
	private WeShopDetailPageView view;

	DetailSlideTask(WeShopDetailPageView view) {
		this.view = view;
	}

	//do in bkgndthread
	@Override
	protected final Object doInBackground(Object[] obj) {
		return this.slideAnimate((Integer[]) obj);
	}

	@Override
	protected final void onPostExecute(Object result) {
		if(!WeShopDetailPageView.isCollapsed(this.view)){
			WeShopDetailPageView.getExpandPanel(this.view).setVisibility(View.INVISIBLE);
		}
		WeShopDetailPageView.setCollapsed(this.view, !WeShopDetailPageView.isCollapsed(this.view));
		WeShopDetailPageView.setAnimating(this.view, false);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(Object[] value) {
		int nextValue;
		Integer[] params = (Integer[]) value;
		// params are {total, step, index}. With total 100, step 15 and index 7: 105 overshoots by
		// 5, so the last move is 15-5=10 and the moves add up to exactly 100.
		int nextRangeProgress = Math.abs(params[1]) * params[2];
		int diff = params[0]-nextRangeProgress;
		if(params[1] < 0){
			if(diff > 0){
				nextValue = params[1];
			}else{
				int lastDiff = Math.abs(params[1]) - Math.abs(diff);
				nextValue = -lastDiff;
			}
		}else{
			if(diff > 0){
				nextValue = params[1];
			}else{
				int lastDiff = Math.abs(params[1]) - Math.abs(diff);
				nextValue = lastDiff;
			}
		}
		WeShopDetailPageView.movePanel(this.view, nextValue);
	}

	@Override
	protected final void onPreExecute() {
		WeShopDetailPageView.setAnimating(this.view, true);
		// onPreExecute runs on the UI thread, so the UI thread's priority is the one raised.
		Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
		super.onPreExecute();
	}

	@SuppressWarnings("boxing")
	private Void slideAnimate(Integer... value) {
		// Any argument count other than two publishes nothing.
		if (value.length == 2) {
			// The step count rounds up: 100 and 15 give 6, plus 1 for the remainder, so 7 moves.
			int co = value[0] / Math.abs(value[1]);
			if (value[0] % Math.abs(value[1]) != 0) {
				co++;
			}
			for (int i = 0; i < co; i++) {
				publishProgress(new Integer[] { value[0], value[1],i+1 });
				try {
					Thread.sleep(2);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// Only positive steps (opening) add a bounce: 10% of the distance is moved back and
			// then forward in quarter steps. For 100 and 15 that is 10 in steps of 3, so
			// -3,-3,-3,-1 and then 3,3,3,1.
			if (value[1] > 0) {
				int recoveryDistance = value[0] * 10/100;
				int coo = recoveryDistance / Math.abs(value[1] / 4);
				if (recoveryDistance % Math.abs(value[1] / 4) != 0) {
					coo++;
				}
				for (int i = 0; i < coo; i++) {
					publishProgress(new Integer[] {recoveryDistance,
							 -(value[1] / 4),i+1 });
					try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				for (int i = 0; i < coo; i++) {
					publishProgress(new Integer[] {recoveryDistance,
							 (value[1] / 4),i+1 });
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return null;
	}
}
