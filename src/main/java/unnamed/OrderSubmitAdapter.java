/*
 * Lists coupons for the order submit view, one title-only row per CouponItem, with the title text
 * chosen by the coupon's type. A row is inflated only when none is recycled, and its
 * OrderSubmitRowHolder is kept as the row's tag. The constructor's list is used as given, so
 * getCount and getView follow any later changes to it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopOrderSubmitView;

import java.util.ArrayList;

public final class OrderSubmitAdapter extends BaseAdapter {
    private WeShopOrderSubmitView view;
    private Context context;
    private LayoutInflater inflater;
    private ArrayList items;

    public OrderSubmitAdapter(WeShopOrderSubmitView weShopOrderSubmitView, Context context, ArrayList arrayList) {
        this.view = weShopOrderSubmitView;
        this.items = arrayList;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        // Ids are the positions themselves.
        return position;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup viewGroup) {
        CouponItem coupon = (CouponItem) this.items.get(position);
        // Only a missing row is inflated and tagged; a recycled row already carries its holder.
        if (convertView == null) {
            OrderSubmitRowHolder holder = new OrderSubmitRowHolder(this.view);
            convertView = this.inflater.inflate(R.layout.weshop_order_submit_coupon_row, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.weshop_coupon_title);
            convertView.setTag(holder);
        }
        OrderSubmitRowHolder rowHolder = (OrderSubmitRowHolder) convertView.getTag();
        rowHolder.titleView = (TextView) convertView.findViewById(R.id.weshop_coupon_title);
        // Type 1 fills the donation format with the condition and reward names, type 3 fills the
        // threshold format with the reward name, and type 0 uses the fixed delivery label. Other
        // types set no text here.
        if (coupon.type == 1) {
            // The format strings come from the submit view's resources, while the delivery label
            // comes from the constructor's context.
            rowHolder.titleView.setText(String.format(this.view.getResources().getString(R.string.weshop_coupon_label_donation), coupon.condition.name, coupon.reward.name));
        } else if (coupon.type == 3) {
            rowHolder.titleView.setText(String.format(this.view.getResources().getString(R.string.weshop_coupon_label_thresholdpromo), coupon.reward.name));
        } else if (coupon.type == 0) {
            rowHolder.titleView.setText(this.context.getResources().getString(R.string.weshop_coupon_label_delivery));
        }
        return convertView;
    }
}
