package cn.zhui.client2060256.component;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A number from 1 to 99 that "−" and "+" buttons change. */
public class MyRange extends LinearLayout {

    private int value = 1;
    private final TextView valueView;

    public MyRange(Context context) {
        super(context);
        Button minus = new Button(context);
        minus.setText("−");
        valueView = new TextView(context);
        valueView.setPadding(24, 0, 24, 0);
        Button plus = new Button(context);
        plus.setText("+");
        addView(minus);
        addView(valueView);
        addView(plus);
        minus.setOnClickListener(v -> setValue(value - 1));
        plus.setOnClickListener(v -> setValue(value + 1));
        setValue(1);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = Math.max(1, Math.min(99, value));
        valueView.setText(String.valueOf(this.value));
    }
}
