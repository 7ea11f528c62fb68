/*
 * On any touch, this cancels the pending fade-out task and hides the loading view at once
 * (visibility 8 is View.GONE), and returning true consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2060256.main;

public final class HideOnTouchListener
    implements View.OnTouchListener
{

    public HideOnTouchListener(main main1)
    {
        activity = main1;
    }

    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        main.getHandler().removeCallbacks(main.getFadeOutTask(activity));
        main.getLoadingView(activity).setVisibility(8);
        return true;
    }

    private main activity;
}
