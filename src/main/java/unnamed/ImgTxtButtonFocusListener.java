/*
 * Colours an image-and-text button's "mText" child deep red while the button holds focus, and
 * returns it to the normal colour when focus is lost.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.component.ImgTxtButton;

public final class ImgTxtButtonFocusListener implements android.view.View.OnFocusChangeListener {

	/**
	 * The argument is not stored; the view must contain a TextView tagged "mText", otherwise the
	 * lookup returns null.
	 */
	public ImgTxtButtonFocusListener(ImgTxtButton imgtxtbutton) {
	}

	public final void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			((TextView) view.findViewWithTag("mText"))
					.setTextColor(view.getResources().getColor(
							R.color.red_deep));

		} else {
			((TextView) view.findViewWithTag("mText"))
					.setTextColor(view.getResources().getColor(
							R.color.black_high_light));

		}
	}

}
