/*
 * Adapts a list of OrderGroup2 entries for the order list, building one row per group from the
 * order_item layout. Each row shows the group name, the first item's picture and title, the shop
 * name, the formatted total, an item count and up to two action links from the group's actions.
 * OrderListRefreshRunnable replaces the items field when later pages arrive, so getCount and
 * getItem read the current list. The click listeners get the adapter and the group, which lets
 * them reach the activity and the order view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopMyOrderView;

import java.util.ArrayList;

public final class MyOrderAdapter extends BaseOrderAdapter {
    /**
     * Typed as BaseActivity because its imageLoader and getString are used while binding rows.
     */
    BaseActivity activity;
    /**
     * The constructor overwrites this initial list with the list passed in, keeping that same
     * reference, which is also handed to the superclass.
     */
    ArrayList items = new ArrayList();
    private LayoutInflater inflater;
    final WeShopMyOrderView view;

    public MyOrderAdapter(WeShopMyOrderView view, BaseActivity context, AdapterOptions ops, ArrayList itemlist) {
        super(context, ops, itemlist);
        this.view = view;
        this.activity = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = itemlist;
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
        return position;
    }

    @Override
    public final View createItemView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        OrderGroup2 tmpItem = (OrderGroup2) this.items.get(position);
        // Groups with a null entry, a non-positive id or no items are skipped with an empty view.
        if (tmpItem != null && tmpItem.id > 0 && tmpItem.items != null && tmpItem.items.size() > 0) {
            OrderViewHolder orderViewHolder;
            // A recycled view is reused only when it carries a holder tag, and the bare
            // placeholder views made below have none, so they are replaced by a fresh inflation.
            if (convertView != null && convertView.getTag() != null) {
                orderViewHolder = (OrderViewHolder) convertView.getTag();
            } else {
                orderViewHolder = new OrderViewHolder(this.view);
                view = this.inflater.inflate(R.layout.order_item, null);
                orderViewHolder.nameText = (TextView) view.findViewById(R.id.tvgd);
                orderViewHolder.imageView = (ImageView) view.findViewById(R.id.iv_orderitem_pic);
                orderViewHolder.shopText = (TextView) view.findViewById(R.id.tvgdname);
                orderViewHolder.priceText = (TextView) view.findViewById(R.id.tv_orderitem_subtotal);
                orderViewHolder.amountText = (TextView) view.findViewById(R.id.tv_orderitem_price);
                orderViewHolder.countText = (TextView) view.findViewById(R.id.tvgdtatal);
                orderViewHolder.firstActionText = (TextView) view.findViewById(R.id.tv_order_action1);
                orderViewHolder.secondActionText = (TextView) view.findViewById(R.id.tv_order_action2);
                view.setTag(orderViewHolder);
            }

            orderViewHolder.nameText.setText(tmpItem.name);
            // Only the group's first item supplies the picture here and the title line below,
            // which is why groups without items are filtered out above.
            this.activity.imageLoader.loadImage(this.activity,
                    ImageUrlBuilder.build(this.activity, ((OrderItem) tmpItem.items.get(0)).imagePath, 0, 0),
                    orderViewHolder.imageView,
                    0,
                    0,
                    null,
                    0);
            orderViewHolder.shopText.setText(tmpItem.shopName);
            orderViewHolder.priceText.setText(((OrderItem) tmpItem.items.get(0)).title);
            orderViewHolder.amountText.setText(tmpItem.totalPrice.format());
            // The CartTotal string has its # replaced by the item count, so a group of 3 items
            // shows that text with 3 in place of the #.
            orderViewHolder.countText.setText(this.activity.getString(R.string.CartTotal).replace("#",
                    String.valueOf(tmpItem.items.size())));
            // Here 8 is View.GONE and 0 is View.VISIBLE, and both links get a visibility in every
            // bind, so a recycled row does not keep a link from its previous group.
            if (tmpItem.actions == null || tmpItem.actions.size() <= 0) {
                orderViewHolder.firstActionText.setVisibility(8);
            } else {
                orderViewHolder.firstActionText.setVisibility(0);
                orderViewHolder.firstActionText.setText(((ActionItem) tmpItem.actions.get(0)).title);
                orderViewHolder.firstActionText
                        .setOnClickListener(new FirstActionClickListener(this, tmpItem));
            }

            // The second link needs at least two actions, so a group with one action shows only
            // the first link.
            if (tmpItem.actions == null || tmpItem.actions.size() < 2) {
                orderViewHolder.secondActionText.setVisibility(8);
            } else {
                orderViewHolder.secondActionText.setVisibility(0);
                orderViewHolder.secondActionText.setText(((ActionItem) tmpItem.actions.get(1)).title);
                orderViewHolder.secondActionText
                        .setOnClickListener(new SecondActionClickListener(this, tmpItem));
            }

            // Listeners are created again on every bind so they refer to the group now at this
            // position and not to the row's earlier group.
            view.setOnClickListener(new OrderItemClickListener(this, tmpItem));
        } else {
            // A bare View still fills the position for skipped groups.
            view = new View(this.activity);
        }
        return view;
    }
}
