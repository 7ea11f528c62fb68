/*
 * Keeps an edit box's character counter in step with its text and caps the text at 140 characters.
 * It works on the views held by an ActionEditLayout and takes the counter suffix and colours from
 * the ActionView's resources.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.ActionView;

public final class ActionCharCounterWatcher implements TextWatcher {

	private ActionEditLayout holder;
	private ActionView actionView;
	
    public ActionCharCounterWatcher(ActionView view, ActionEditLayout layout) {
        actionView = view;
        holder = layout;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (holder.editText.getText().length() > 140) {
            holder.editText.getText().subSequence(0, 140);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The counter shows the current length followed by the counter_suffix string, so 12
        // characters display as "12" plus that suffix.
        holder.counter.setText((new StringBuilder(String.valueOf(holder.editText.getText().length()))).append(actionView.getResources().getString(R.string.counter_suffix)).toString());
        // Typing a 141st character cuts the text back to its first 140 and turns the counter red;
        // at 140 or fewer the counter uses the tab_off colour.
        if (holder.editText.getText().length() > 140) {
            holder.editText.setText(holder.editText.getText().subSequence(0, 140));
            holder.counter.setTextColor(Color.RED);
        } else {
            holder.counter.setTextColor(actionView.getResources().getColor(R.color.tab_off));
        }
    }
}
