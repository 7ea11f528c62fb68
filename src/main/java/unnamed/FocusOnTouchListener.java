/*
 * Gives a view focus when it is pressed or released, if it does not already have focus.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2060256.main;

public final class FocusOnTouchListener
    implements View.OnTouchListener
{

    public FocusOnTouchListener(main main1)
    {
    }

    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        switch(motionevent.getAction())
        {
        default:
            return false;

        // 0 and 1 are MotionEvent.ACTION_DOWN and ACTION_UP, and returning false in every case
        // leaves the event to the view.
        case 0:
        case 1:
            break;
        }
        if(!view.hasFocus())
            view.requestFocus();
        return false;
    }
}
