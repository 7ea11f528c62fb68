/*
 * Touch listener that gives an image-and-text button visible pressed feedback by recolouring its
 * child TextView tagged "mText".
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.component.ImgTxtButton;

public final class ImgTxtButtonTouchHighlighter implements android.view.View.OnTouchListener {

	/**
	 * The button argument is not stored; the touched view itself is searched for the tag.
	 */
	public ImgTxtButtonTouchHighlighter(ImgTxtButton imagetextbutton1) {
	}

	public final boolean onTouch(View view, MotionEvent event) {
		// Colours the text deep red on ACTION_DOWN and restores it on ACTION_UP or ACTION_CANCEL.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			((TextView) view.findViewWithTag("mText")).setTextColor(
					view.getResources().getColor(R.color.red_deep));
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			((TextView) view.findViewWithTag("mText")).setTextColor(
					view.getResources().getColor(R.color.black_high_light));
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling, including
		// click detection, still runs.
		return false;
	}

}
