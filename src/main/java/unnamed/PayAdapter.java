/*
 * Adapter for the order payment list. Each row shows a logo picked by pay type, plus the item's
 * label. A tap on a row goes to PayItemClickListener, which starts the payment for that row's
 * type.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.WeShopPayActivity;

import java.util.ArrayList;

public final class PayAdapter extends BaseAdapter {

    final WeShopPayActivity activity;
    ArrayList items;
    Context context;
    private LayoutInflater inflater;

    public PayAdapter(WeShopPayActivity activity1, Context context1) {
        super();
        activity = activity1;
        // The adapter holds the activity's own list and not a copy, so changes to that list show
        // up on the next redraw.
        items = activity1.payItems;
        context = context1;
        // "layout_inflater" is the system service name of the LayoutInflater.
        inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        // The id is just the position, so ids do not stay the same when the list changes.
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call; convertView is never reused.
        View itemView = inflater.inflate(R.layout.paylist_item, null);
        ImageView logoView = (ImageView) itemView.findViewById(R.id.payitem_logo);
        TextView labelView = (TextView) itemView.findViewById(R.id.payitem_label);
        // Types 3, 4 and 5 map to paylogo_1, paylogo_2 and paylogo_5. Any other type uses paylogo_
        // plus its number, so type 2 uses paylogo_2.
        if (((PayItem) items.get(position)).payType == 3) {
            logoView.setImageResource(activity.getResources().getIdentifier("paylogo_1", "drawable", activity.getPackageName()));
        } else if (((PayItem) items.get(position)).payType == 4) {
            logoView.setImageResource(activity.getResources().getIdentifier("paylogo_2", "drawable", activity.getPackageName()));
        } else if (((PayItem) items.get(position)).payType == 5) {
            logoView.setImageResource(activity.getResources().getIdentifier("paylogo_5", "drawable", activity.getPackageName()));
        } else {
            logoView.setImageResource(activity.getResources().getIdentifier(new StringBuilder().append("paylogo_").append(((PayItem) items.get(position)).payType).toString(), "drawable", activity.getPackageName()));
        }
        labelView.setText(((PayItem) items.get(position)).label);
        // Each row gets its own listener bound to its position, which is how the tap finds the
        // item.
        itemView.setOnClickListener(new PayItemClickListener(this, position));
        return itemView;
    }
}
