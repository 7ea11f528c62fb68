/*
 * Builds an image above a text, centred in a vertical layout, from the layout's src and text
 * attributes. Touch and focus listeners get this button to react to presses and focus.
 */
package cn.zhui.client2060256.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2060256.R;

import unnamed.ImgTxtButtonFocusListener;
import unnamed.ImgTxtButtonTouchListener;

/**
 * A button of an image over a text (the layout's android:src and android:text); the text turns deep
 * red while the button is pressed or focused.
 */
public class ImgTxtButton extends LinearLayout {

    public ImgTxtButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Clickable and focusable, so that the touch and focus listeners receive events.
        setClickable(true);
        setFocusable(true);
        // The order of this attribute array fixes the indices read below: 0 is src, 1 is text.
        TypedArray values = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.src, android.R.attr.text });
        ImageView image = new ImageView(context);
        image.setImageDrawable(values.getDrawable(0));
        TextView text = new TextView(context);
        // The tag "mText" lets code find this text view with findViewWithTag.
        text.setTag("mText");
        text.setText(values.getText(1));
        text.setTextColor(getResources().getColor(R.color.black_high_light));
        // The attribute array is recycled only after both values have been read.
        values.recycle();
        addView(image);
        addView(text);
        setOnTouchListener(new ImgTxtButtonTouchListener(this));
        setOnFocusChangeListener(new ImgTxtButtonFocusListener(this));
    }
}
