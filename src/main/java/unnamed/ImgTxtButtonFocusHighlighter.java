/*
 * Focus listener for an image-and-text button that colours its child tagged "mText" deep red while
 * the button has focus and restores the normal colour when focus leaves.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.component.ImgTxtButton;

public final class ImgTxtButtonFocusHighlighter implements android.view.View.OnFocusChangeListener {

	/**
	 * The button argument is not stored; onFocusChange works on the view it receives.
	 */
	public ImgTxtButtonFocusHighlighter(ImgTxtButton imagetextbutton) {
	}

	public final void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			((TextView) view.findViewWithTag("mText")).setTextColor(
					view.getResources().getColor(R.color.red_deep));
		} else {
			((TextView) view.findViewWithTag("mText")).setTextColor(
					view.getResources().getColor(R.color.black_high_light));
		}
	}

}
