/*
 * Builds each favourites row with ListContentAdapter.bindRow, sizing the picture to a fifth of the
 * activity's screen width. It then shows the row's remove button and attaches a
 * FavoriteRemoveClickListener bound to this adapter and the row's ContentItem.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.CListView;

import java.util.ArrayList;

/** The rows of the favourites list: picture, title, and a button that removes the favourite. */
public final class FavoriteListAdapter extends BaseOrderAdapter {

    final CListView listView;
    /**
     * FavoriteRemoveClickListener reads context to build its confirmation dialog.
     */
    final BaseActivity context;

    public FavoriteListAdapter(CListView listView, BaseActivity context, ArrayList items) {
        super(context, null, items);
        this.listView = listView;
        this.context = context;
    }

    @Override
    protected View createItemView(int position, View convertView, ViewGroup parent) {
        ContentItem item = (ContentItem) items.get(position);
        View row = ListContentAdapter.bindRow(context, convertView, parent, context.screenWidth / 5, item.imageUrl, item.title, item.summary);
        View remove = row.findViewById(R.id.row_remove);
        // Visibility and listener are set on every bind, so a row reused through convertView gets
        // the current item.
        remove.setVisibility(View.VISIBLE);
        remove.setOnClickListener(new FavoriteRemoveClickListener(this, item));
        return row;
    }
}
