/*
 * Adapts a flat list of CartItem rows for the cart list. A row with a non-null price is an item
 * row; a null price marks a group header row. getView inflates one of two layouts and keeps its
 * child views in a CartItemHolder stored as the view's tag. A recycled view is reused only if its
 * holder matches the row kind; otherwise a fresh layout is inflated. Each row gets new touch and
 * click listeners that carry the adapter and position back to shared WeShopCartView state, such as
 * the selected position and id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopCartView;

import java.util.ArrayList;
import java.util.HashMap;

public final class CartAdapter
        extends BaseAdapter {
    /**
     * The row list the cart view built. Listeners in this package read rows from it by position,
     * so its order must match the positions the adapter reports.
     */
    ArrayList items = new ArrayList();
    BaseActivity activity;
    private LayoutInflater inflater;
    /**
     * Package-visible so the row listeners can reach the shared cart view state through the
     * adapter.
     */
    final WeShopCartView cartView;

    public CartAdapter(WeShopCartView cartView, BaseActivity paramBaseActivity, ArrayList arrayList) {
        this.cartView = cartView;
        this.activity = paramBaseActivity;
        this.items = arrayList;
        this.inflater = LayoutInflater.from(this.activity);
        // Replaces the cart view's checked-state map with one false entry per position. A list of
        // 3 rows gives keys 0, 1 and 2, each false; an empty list leaves the map empty.
        cartView.checkedStates = new HashMap();
        // The loop has no condition of its own and leaves through the return once i reaches the
        // list size.
        for (int i = 0; ; i++) {
            if (i >= arrayList.size())
                return;
            cartView.checkedStates.put(Integer.valueOf(i), Boolean.valueOf(false));
        }
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int itemId) {
        return this.items.get(itemId);
    }

    @Override
    public final long getItemId(int itemId) {
        return itemId;
    }

    @Override
    public final View getView(int index, View paramView, ViewGroup viewGroup) {
        CartItemHolder cartItemHolder;
        // No view to recycle, so the layout is chosen by whether this row has a price.
        if (paramView == null) {
            cartItemHolder = new CartItemHolder(this.cartView);
            if (((CartItem) items.get(index)).price != null) {
                paramView = inflater.inflate(R.layout.cart_item_row, null);
                cartItemHolder.subtotal = ((TextView) paramView.findViewById(R.id.cart_row_number));
                cartItemHolder.icon = ((ImageView) paramView.findViewById(R.id.cart_row_tick));
                cartItemHolder.topRow = ((LinearLayout) paramView.findViewById(R.id.cart_row_top));
                cartItemHolder.bottomRow = ((LinearLayout) paramView.findViewById(R.id.cart_row_bottom));
                cartItemHolder.thumbnail = ((ImageView) paramView.findViewById(R.id.cart_row_image));
                cartItemHolder.title = ((TextView) paramView.findViewById(R.id.title));
                cartItemHolder.price = ((TextView) paramView.findViewById(R.id.cart_row_subtitle));
                cartItemHolder.count = ((TextView) paramView.findViewById(R.id.coupon_subtitle));
                cartItemHolder.subtitle = ((TextView) paramView.findViewById(R.id.cart_row_extra));
                cartItemHolder.badge = ((TextView) paramView.findViewById(R.id.cart_row_delete));
            } else {
                paramView = inflater.inflate(R.layout.cart_group_row, null);
                cartItemHolder.icon = ((ImageView) paramView.findViewById(R.id.cart_group_tick));
                cartItemHolder.remove = ((TextView) paramView.findViewById(R.id.cart_group_name));
            }
            paramView.setTag(cartItemHolder);
        } else {
            cartItemHolder = (CartItemHolder) paramView.getTag();
            // A holder's fields show which layout it came from: badge is set only for item rows
            // and remove only for group rows. A mismatch with the current row forces a new inflate
            // and a new tag, so a group row's view is never bound as an item row.
            if ((((CartItem) items.get(index)).price != null) && (cartItemHolder.badge == null)) {
                cartItemHolder = new CartItemHolder(cartView);
                paramView = inflater.inflate(R.layout.cart_item_row, null);
                cartItemHolder.subtotal = ((TextView) paramView.findViewById(R.id.cart_row_number));
                cartItemHolder.icon = ((ImageView) paramView.findViewById(R.id.cart_row_tick));
                cartItemHolder.topRow = ((LinearLayout) paramView.findViewById(R.id.cart_row_top));
                cartItemHolder.bottomRow = ((LinearLayout) paramView.findViewById(R.id.cart_row_bottom));
                cartItemHolder.thumbnail = ((ImageView) paramView.findViewById(R.id.cart_row_image));
                cartItemHolder.title = ((TextView) paramView.findViewById(R.id.title));
                cartItemHolder.price = ((TextView) paramView.findViewById(R.id.cart_row_subtitle));
                cartItemHolder.count = ((TextView) paramView.findViewById(R.id.coupon_subtitle));
                cartItemHolder.subtitle = ((TextView) paramView.findViewById(R.id.cart_row_extra));
                cartItemHolder.badge = ((TextView) paramView.findViewById(R.id.cart_row_delete));
                paramView.setTag(cartItemHolder);
            } else if ((((CartItem) items.get(index)).price == null) && (cartItemHolder.remove == null)) {
                cartItemHolder = new CartItemHolder(cartView);
                paramView = inflater.inflate(R.layout.cart_group_row, null);
                cartItemHolder.icon = ((ImageView) paramView.findViewById(R.id.cart_group_tick));
                cartItemHolder.remove = ((TextView) paramView.findViewById(R.id.cart_group_name));
                paramView.setTag(cartItemHolder);
            }
        }
        // Binding runs after the layout choice, for new and recycled views alike.
        final CartItem localCartItem = (CartItem) items.get(index);
        if (((CartItem) items.get(index)).price != null) {
            if (localCartItem.selected)
                cartItemHolder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.cart_ticked));
            else
                cartItemHolder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.cart_unticked));
            // The number view shows the row's itemId, turned into a String by joining it to an
            // empty string.
            cartItemHolder.subtotal.setText("" + localCartItem.itemId);
            cartItemHolder.title.setText(localCartItem.title);
            // The subtitle view is shown (0 is VISIBLE) only for a non-null, non-empty subtitle;
            // otherwise it is hidden with 8, which is GONE.
            if ((localCartItem.subtitle != null) && (!"".equals(localCartItem.subtitle))) {
                cartItemHolder.price.setVisibility(0);
                cartItemHolder.price.setText(localCartItem.subtitle);
            } else
                cartItemHolder.price.setVisibility(8);
            cartItemHolder.count.setText(localCartItem.price.format());
            // The thumbnail is requested at 96dp square, converted to pixels both for building the
            // image URL and for the target size.
            activity.imageLoader.loadImage(activity, ImageUrlBuilder.build(activity, localCartItem.imageUrl, ImageUtils.dpToPxFloat(activity, 96.0f), ImageUtils.dpToPxFloat(activity, 96.0f)), cartItemHolder.thumbnail, ImageUtils.dpToPxFloat(activity, 96.0f), ImageUtils.dpToPxFloat(activity, 96.0f), null, 0);
            cartItemHolder.subtitle.setVisibility(8);
            // The touch listener records this row as selected before any click runs; it returns
            // false, so the touch still reaches the click listener.
            cartItemHolder.subtotal.setOnTouchListener(new CartItemTouchListener(this, index));
            cartItemHolder.subtotal.setOnClickListener(new SubtotalClickListener(this));
            // Focus is cleared and then restored only on the row whose position equals the stored
            // selected position, where -1 means none. After a rebind, focus stays on the row last
            // touched.
            cartItemHolder.subtotal.clearFocus();
            if ((WeShopCartView.getSelectedPosition(cartView) != -1) && (WeShopCartView.getSelectedPosition(cartView) == index))
                cartItemHolder.subtotal.requestFocus();
            cartItemHolder.topRow.setOnClickListener(new TopRowClickListener(this, localCartItem, index));
            cartItemHolder.badge.setOnClickListener(new BadgeClickListener(this, localCartItem, index));
            cartItemHolder.bottomRow.setOnClickListener(new BottomRowClickListener(this, localCartItem));
        } else {
            if (localCartItem.selected)
                cartItemHolder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.cart_ticked));
            else
                cartItemHolder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.cart_unticked));
            cartItemHolder.remove.setText(localCartItem.groupName);
            // Group rows respond only through their tick icon, with a listener that knows the
            // row's position.
            cartItemHolder.icon.setOnClickListener(new CartIconClickListener(this, index));
        }
        return paramView;
    }
}
