package cn.zhui.client2060256.component;

import android.content.Context;
import android.widget.ListView;

/**
 * A list that is loaded a page at a time; isLastPage says that its last page is in.
 */
public class PageListView extends ListView {

    /**
     * Public and plain; this class never sets or reads it, so the page loader must keep it.
     */
    public boolean isLastPage;

    public PageListView(Context context) {
        super(context);
    }
}
