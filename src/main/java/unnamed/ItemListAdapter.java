/*
 * Adapter for a grid of action items, where each cell shows an icon loaded from a URL, a title
 * and, in one style, a badge count. getView reuses a cell whose tag holds an ItemViewHolder;
 * otherwise it inflates a new one and caches its child views in a holder. Icon URLs are rewritten
 * to a density-specific size before loading. Outside style 26, the last position ignores its item
 * and becomes an options cell that opens OptionListActivity.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2060256.MyApplication;
import cn.zhui.client2060256.main;

import java.util.ArrayList;

public final class ItemListAdapter extends BaseAdapter
{

    public ItemListAdapter(main main1, Context context1, ArrayList arraylist)
    {
        activity = main1;
        context = context1;
        items = arraylist;
        inflater = (LayoutInflater)context1.getSystemService("layout_inflater");
    }

    public final int getCount()
    {
        return items.size();
    }

    public final Object getItem(int i)
    {
        return items.get(i);
    }

    public final long getItemId(int i)
    {
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        ItemViewHolder itemviewholder;
        ActionItem actionitem = (ActionItem)items.get(i);
        // The instanceof check means a recycled view not built by this adapter is replaced by a
        // freshly inflated cell rather than cast.
        if(view != null && view.getTag() != null && (view.getTag() instanceof ItemViewHolder))
        {
            itemviewholder = (ItemViewHolder)view.getTag();
        } else
        {
            itemviewholder = new ItemViewHolder(this);
            view = inflater.inflate(2130903050, null);
            view.findViewById(2131361833);
            itemviewholder.icon = (ImageView)view.findViewById(2131361831);
            itemviewholder.title = (TextView)view.findViewById(2131361832);
            itemviewholder.badge = (TextView)view.findViewById(2131361834);
            view.setTag(itemviewholder);
        }
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Pick the icon size matching the screen density.
        String iconUrl;
        // Only exact float matches count, so a density of 1.5 turns a 32x32 path into 96x96, while
        // any other value such as 3.0 falls back to 64x64.
        if(displaymetrics.density == 0.75D)
            iconUrl = actionitem.iconUrl.replace("32x32", "48x48");
        else
        if(displaymetrics.density == 1.0D)
            iconUrl = actionitem.iconUrl.replace("32x32", "64x64");
        else
        if(displaymetrics.density == 1.5D)
            iconUrl = actionitem.iconUrl.replace("32x32", "96x96");
        else
        if(displaymetrics.density == 2D)
            iconUrl = actionitem.iconUrl.replace("32x32", "128x128");
        else
            iconUrl = actionitem.iconUrl.replace("32x32", "64x64");
        itemviewholder.title.setText(actionitem.title);
        if(MyApplication.styleId == 26)
        {
            activity.imageLoader.loadImageWithBitmap(context, ImageUrlBuilder.build(context, iconUrl, 0, 0), itemviewholder.icon, null, 0, 0, null, 0);
            // The badge shows only when prices are visible, the item's action code is 250 and the
            // shared badge count is positive. Hiding it otherwise matters because a recycled cell
            // may still show an earlier badge.
            if(main.isPriceVisible(activity) && actionitem.actionCode == 250 && MyApplication.badgeCount > 0)
            {
                itemviewholder.badge.setVisibility(0);
                itemviewholder.badge.setText((new StringBuilder()).append(MyApplication.badgeCount).toString());
            } else
            {
                itemviewholder.badge.setVisibility(8);
            }
            // A new listener is attached on every bind, so a recycled cell acts on the item it now
            // shows.
            view.setOnClickListener(new ItemClickListener2(this, actionitem));
        } else
        if(i != items.size() - 1)
        {
            activity.imageLoader.loadImageWithBitmap(context, ImageUrlBuilder.build(context, iconUrl, 0, 0), itemviewholder.icon, null, 0, 0, null, 0);
            view.setOnClickListener(new ItemClickListener2(this, actionitem));
        } else
        {
            // The last cell opens the options list.
            itemviewholder.icon.setImageResource(2130837619);
            itemviewholder.title.setText(activity.getResources().getString(2131165242));
            view.setOnClickListener(new OpenOptionsListener(this));
        }
        return view;
    }

    Context context;
    final main activity;
    private ArrayList items;
    private LayoutInflater inflater;
}
