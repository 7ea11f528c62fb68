/*
 * Adapter for the standalone payment list. Each row shows a logo named after its pay type, plus
 * the item's label. A tap on a row goes to PaylistItemClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2060256.PaylistActivity;
import cn.zhui.client2060256.R;

import java.util.ArrayList;

public final class PaylistAdapter extends BaseAdapter {

    final PaylistActivity activity;
    ArrayList items;
    Context context;
    private LayoutInflater inflater;

    public PaylistAdapter(PaylistActivity activity1, Context context1) {
        super();
        activity = activity1;
        // The adapter holds the activity's own list, so changes to it show up on the next redraw.
        items = activity1.payItems;
        context = context1;
        inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.paylist_item, null);
        ImageView logoView = (ImageView) itemView.findViewById(R.id.payitem_logo);
        TextView labelView = (TextView) itemView.findViewById(R.id.payitem_label);
        // The logo is paylogo_ plus the pay type, so type 2 uses paylogo_2. A missing drawable
        // makes getIdentifier return 0.
        logoView.setImageResource(activity.getResources().getIdentifier(new StringBuilder().append("paylogo_").append(((PaylistItem) items.get(position)).payType).toString(), "drawable", activity.getPackageName()));
        labelView.setText(((PaylistItem) items.get(position)).label);
        // Each row gets its own listener bound to its position, which is how the tap finds the
        // item.
        itemView.setOnClickListener(new PaylistItemClickListener(this, position));
        return itemView;
    }
}
