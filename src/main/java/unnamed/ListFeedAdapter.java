/*
 * Feed rows reuse ListContentAdapter.bindRow, so they share the clist_row layout, the picture
 * sizing and the image loading of content rows, only without a summary.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.view.CListFullView;

import java.util.List;

/** The feed rows of a full list: picture and title. */
public final class ListFeedAdapter extends BaseOrderAdapter {

    private final BaseActivity activity;
    private final int imageSize;

    public ListFeedAdapter(CListFullView view, BaseActivity activity, int imageSize, List items) {
        super(activity, null, items);
        this.activity = activity;
        this.imageSize = imageSize;
    }

    @Override
    protected View createItemView(int position, View convertView, ViewGroup parent) {
        FeedItem item = (FeedItem) items.get(position);
        // The empty string leaves the summary line blank, and unlike content rows no click
        // listener is set on the row here.
        return ListContentAdapter.bindRow(activity, convertView, parent, imageSize, item.imageUrl, item.title, "");
    }
}
