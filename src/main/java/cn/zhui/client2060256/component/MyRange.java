/*
 * A number stepper: a "-" button, the value text and a "+" button in a row. Each tap passes the
 * value one lower or higher to setValue, which keeps it between 1 and max, shows it and tells the
 * listener.
 */
package cn.zhui.client2060256.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.TotalChangeListener;

/** A quantity: "-" and "+" step it between 1 and its maximum, and tell the listener. */
public class MyRange extends LinearLayout {

    private final TextView valueView;
    private int value = 1;
    private int max = 99;
    private TotalChangeListener listener;

    public MyRange(Context context) {
        this(context, null);
    }

    public MyRange(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        Button minus = new Button(context);
        minus.setText("-");
        minus.setOnClickListener(v -> setValue(value - 1));
        valueView = new TextView(context);
        valueView.setGravity(Gravity.CENTER);
        valueView.setMinEms(2);
        Button plus = new Button(context);
        plus.setText("+");
        plus.setOnClickListener(v -> setValue(value + 1));
        addView(minus);
        addView(valueView);
        addView(plus);
        // The text starts at the field's value of 1 without going through setValue, so the
        // listener hears nothing until the first tap or set.
        valueView.setText("1");
    }

    public int getValue() {
        return value;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setValue(int value) {
        // Clamps to 1..max: with max 99, 0 becomes 1 and 100 becomes 99. The listener is told even
        // when the clamped value equals the old one, as with "-" pressed at 1.
        this.value = Math.max(1, Math.min(max, value));
        valueView.setText(String.valueOf(this.value));
        if (listener != null)
            listener.onTotalChanged(this.value);
    }

    public void setTotalChangeListener(TotalChangeListener listener) {
        this.listener = listener;
    }
}
