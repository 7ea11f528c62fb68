package cn.zhui.client2060256.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The container of BaseActivity's screen: a load task run with a negative mode adds its view here.
 */
public class LayoutRelative extends RelativeLayout {

    public LayoutRelative(Context context) {
        super(context);
    }

    public LayoutRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
