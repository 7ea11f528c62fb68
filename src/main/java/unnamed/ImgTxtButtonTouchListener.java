/*
 * Gives an image-and-text button pressed feedback: its "mText" child turns deep red on touch down
 * and goes back to the normal colour on touch up.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.component.ImgTxtButton;

public final class ImgTxtButtonTouchListener implements android.view.View.OnTouchListener {

	/**
	 * The argument is not stored; the touched view must contain a TextView tagged "mText".
	 */
	public ImgTxtButtonTouchListener(ImgTxtButton imgtxtbutton) {
	}

	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			((TextView) view.findViewWithTag("mText"))
					.setTextColor(view.getResources().getColor(
							R.color.red_deep));

		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			((TextView) view.findViewWithTag("mText"))
					.setTextColor(view.getResources().getColor(
							R.color.black_high_light));

		}
		// Returning false lets the view's own touch and click handling run as well.
		return false;
	}

}
