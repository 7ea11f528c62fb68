package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.view.CListFullView;

import java.util.List;

/** The feed rows of a full list: picture and title. */
public final class ListFeedAdapter extends BaseAdapter {

    private final BaseActivity activity;
    private final int imageSize;
    List items;

    public ListFeedAdapter(CListFullView view, BaseActivity activity, int imageSize, List items) {
        this.activity = activity;
        this.imageSize = imageSize;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeedItem item = (FeedItem) items.get(position);
        return ListContentAdapter.bindRow(activity, convertView, parent, imageSize, item.imageUrl, item.title, "");
    }
}
