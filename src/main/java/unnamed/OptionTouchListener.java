package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2060256.R;

/** Marks a row of the options list while it is pressed; the touch goes on to the click. */
final class OptionTouchListener implements View.OnTouchListener {

    /**
     * Neither the adapter nor the position is kept.
     */
    OptionTouchListener(OptionListAdapter adapter, int position) {
    }

    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            view.setBackgroundResource(R.color.option_pressed);
        else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
            view.setBackgroundResource(0);
        return false;
    }
}
