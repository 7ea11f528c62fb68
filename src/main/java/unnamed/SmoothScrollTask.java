/*
 * Scrolls the activity a total distance in fixed-size steps. The background side only counts steps
 * and publishes one update per step, and each update scrolls on the UI thread while the scrolling
 * flag is set. Inputs are the total and the step size, whose sign sets the direction; each update
 * adds the 1-based step number.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.zhui.client2060256.BaseActivity;

public final class SmoothScrollTask extends AsyncTask<Integer, Integer, Void>
{

	public SmoothScrollTask(BaseActivity baseactivity)
	{
		super();
		activity = baseactivity;
	}
	
	private BaseActivity activity;

	protected final Void publishSteps(Integer ainteger[])
	{
		// The step count rounds up, so a total of 100 with step 30 gives 4 updates. A total of 0
		// gives none, and a step of 0 throws ArithmeticException.
		int j = ainteger[0].intValue() / Math.abs(ainteger[1]);
		if (ainteger[0] % Math.abs(ainteger[1]) != 0)
		{
			j++;
		}
		for (int i = 0; i < j; i++)
		{
			publishProgress(new Integer[] { ainteger[0], ainteger[1], Integer.valueOf(i + 1) });
		}

		return null;
	}

	protected final void finishScrolling(Void void1)
	{
		BaseActivity.setScrolling(activity, false);
		super.onPostExecute(void1);
	}

	protected final void scrollStep(Integer ainteger[])
	{
		// A full step moves by the step size; the last step only moves by what is left
		int j = (Math.abs(ainteger[1]) * ainteger[2]);
		int i = ainteger[0] - j;

		// For step 4 of total 100 with step 30, 100 - 120 = -20, so it moves 30 - 20 = 10; with
		// step -30 it moves -10.
		if (ainteger[1] < 0)
		{
			if (i > 0)
			{
				i = ainteger[1];
			} else
			{
				i = -(Math.abs(ainteger[1]) - Math.abs(i));
			}
		} else if (i > 0)
		{
			i = ainteger[1];
		} else
		{
			i = Math.abs(ainteger[1]) - Math.abs(i);
		}

		BaseActivity.scrollBy(activity, i);
	}

	protected final void onPreExecute()
	{
		BaseActivity.setScrolling(activity, true);
		// onPreExecute runs on the UI thread, so this raises that thread's priority.
		Process.setThreadPriority(-19);
		super.onPreExecute();
	}
	@SuppressWarnings("unchecked")
	@Override
	protected Void doInBackground(Integer[] aintegers)
	{
		return publishSteps(aintegers);
	}
	@Override
	protected void onPostExecute(Void result){
		finishScrolling(result);
	}
	@Override
	protected void onProgressUpdate(Integer[] ainteger){
		scrollStep(ainteger);
	}
}
