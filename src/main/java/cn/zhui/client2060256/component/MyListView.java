package cn.zhui.client2060256.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of a module page's list widget.
 */
public class MyListView extends ListView {

    /**
     * Only the inflation constructor exists, so this list can come only from a layout file.
     */
    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
