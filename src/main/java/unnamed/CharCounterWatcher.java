/*
 * Keeps the counter text in step with the comment input: after each edit it shows how many of 140
 * characters remain.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopEvaluationView;

/**
 * 评论字符计数事件监听
 * 
 * 
 */
public final class CharCounterWatcher implements TextWatcher {
	private WeShopEvaluationView view;

	public CharCounterWatcher(WeShopEvaluationView view) {
		this.view = view;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// The value goes negative past 140, for example 150 characters give -10.
		int len = 140 - s.length();
		// The '#' placeholder in input_char_count is replaced by the remaining count.
		WeShopEvaluationView.getCounterText(this.view).setText(WeShopEvaluationView.getActivity(this.view)
				.getString(R.string.input_char_count)
				.replace("#", String.valueOf(len)));
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {

	}
}
