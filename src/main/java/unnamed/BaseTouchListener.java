/*
 * Forwards every touch on the view to the activity's handleTouch hook without consuming the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2060256.BaseActivity;

public final class BaseTouchListener implements android.view.View.OnTouchListener
{
	private BaseActivity activity;
	
	public BaseTouchListener(BaseActivity baseactivity)
	{
		activity = baseactivity;
	}

	public final boolean onTouch(View view, MotionEvent motionevent)
	{
		activity.handleTouch();
		// Returning false leaves the event unconsumed, so the view's own click and scroll handling
		// still runs.
		return false;
	}
}
