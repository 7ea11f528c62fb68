/*
 * List adapter for the image viewer's menu. Each ActionItem becomes a menu_item row whose icon,
 * title and click action depend on its actionCode. Code 100 opens the main screen through
 * OpenMainClickListener, and code 105 reloads the image through ReloadImageClickListener. activity
 * and context are package-visible so those listeners can reach them.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2060256.ImageViewerActivity;
import cn.zhui.client2060256.R;

import java.util.ArrayList;

public final class ViewerMenuAdapter extends BaseAdapter {
    final ImageViewerActivity activity;
    Context context;
    private ArrayList items;
    private LayoutInflater inflater;

    public ViewerMenuAdapter(ImageViewerActivity act, Context context, ArrayList items) {
		super();
		activity = act;
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
    }

    @Override
	public final int getCount() {
        return this.items.size();
    }

    @Override
	public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
	public final long getItemId(int position) {
        // The row position doubles as the item ID, so an item's ID changes when items before it
        // are added or removed.
        return position;
    }

    public final View getView(int position, View view, ViewGroup parent) {
        ItemViewHolder holder;
        ActionItem actionItem;
        // A recycled view is reused only when its tag is an ItemViewHolder; otherwise a new row is
        // inflated and keeps its icon and title views in the tag.
        if(view == null || view.getTag() == null || !(view.getTag() instanceof ItemViewHolder)) {
            holder = new ItemViewHolder(this);
            view = this.inflater.inflate(R.layout.menu_item, null);
            holder.icon = (ImageView) view.findViewById(R.id.menu_item_icon);
            holder.title = (TextView) view.findViewById(R.id.menu_item_title);
            view.setTag(holder);
        } else {
            holder = (ItemViewHolder) view.getTag();
        }
        actionItem = (ActionItem) this.items.get(position);
        switch(actionItem.actionCode) {
        case 100: 
            holder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.menu_home));
            holder.title.setText(this.activity.getResources().getString(R.string.menu_home));
            view.setOnClickListener(new OpenMainClickListener(this));
        break;
        case 105: 
            holder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.menu_reload));
            holder.title.setText(this.activity.getResources().getString(R.string.menu_reload));
            view.setOnClickListener(new ReloadImageClickListener(this));
        break;
        // Other codes leave the row as inflated or as recycled, with whatever icon, title and
        // click listener it last had.
        default: {
            break;
        }
        }
        return view;
      }
}
