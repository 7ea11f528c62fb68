package cn.zhui.client2060256.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid of a module page's grid widget.
 */
public class MyGridView extends GridView {

    /**
     * Only the inflation constructor exists, so this grid can come only from a layout file.
     */
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
