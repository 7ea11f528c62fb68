/*
 * Builds cart list rows from a list of CartProduct items, using one of two layouts per item. An
 * item with a non-empty customName gets a custom row with an editable quantity. Any other item
 * gets a product row with subtotal, spec, remark, discount and promotion areas. A recycled row is
 * reused only if its OrderCartViewHolder holds the views the item needs; otherwise a new row is
 * inflated. Product rows read the cart view's optionMap and couponMap by the item's groupId and
 * report the chosen coupon back through WeShopOrderCartView.setSelectedCoupon.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopOrderCartView;

import java.util.ArrayList;
import java.util.List;

public final class OrderCartAdapter extends BaseAdapter {
    /**
     * Package-visible so listeners built with this adapter, such as OrderCartDetailClickListener,
     * can reach the cart view's maps and dialogs.
     */
    final WeShopOrderCartView view;
    /**
     * Position whose quantity field should regain focus on its next bind. It starts at -1, which
     * matches no row.
     */
    int focusedPosition;
    private ArrayList items;
    private BaseActivity activity;
    private LayoutInflater inflater;

    public OrderCartAdapter(WeShopOrderCartView weShopOrderCartView, ArrayList arrayList, BaseActivity baseActivity) {
        this.view = weShopOrderCartView;
        this.items = new ArrayList();
        this.focusedPosition = -1;
        this.activity = baseActivity;
        // The caller's list replaces the empty one created above. The reference is shared, so
        // changes the caller makes to that list show up in getCount and getView.
        this.items = arrayList;
        this.inflater = LayoutInflater.from(this.activity);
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
        // Ids are plain positions, so an id follows the slot and not the item.
        return position;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup viewGroup) {
        OrderCartViewHolder holder;
        // New row: the item's customName picks both the layout to inflate and the holder fields to
        // fill.
        if (convertView == null) {
            // A non-empty customName selects the custom row layout; otherwise the product row is
            // used.
            if (!(((CartProduct) this.items.get(position)).customName == null || "".equals(((CartProduct) this.items.get(position)).customName))) {
                holder = new OrderCartViewHolder(this.view);
                convertView = this.inflater.inflate(R.layout.weshop_order_cart_prod_custom_row, null);
                holder.titleView = (TextView) convertView.findViewById(R.id.weshop_order_cart_prod_custom_row_name);
                holder.priceView = (TextView) convertView.findViewById(R.id.weshop_order_cart_prod_custom_row_price);
                holder.quantityInput = (EditText) convertView.findViewById(R.id.weshop_order_cart_prod_custom_row_quantity_edt);
            } else {
                holder = new OrderCartViewHolder(this.view);
                convertView = this.inflater.inflate(R.layout.weshop_order_cart_prod_row, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.weshop_order_cart_prod_row_name);
                holder.subtotalView = (TextView) convertView.findViewById(R.id.weshop_order_cart_prod_row_subtotal_price);
                holder.priceLabelView = (TextView) convertView.findViewById(R.id.weshop_order_cart_prod_row_price_label);
                holder.specView = (TextView) convertView.findViewById(R.id.weshop_order_cart_prod_row_spec);
                convertView.findViewById(R.id.weshop_order_cart_prod_row_btn_quantity_minus);
                convertView.findViewById(R.id.weshop_order_cart_prod_row_btn_quantity_plus);
                holder.discountView = (TextView) convertView.findViewById(R.id.weshop_order_cart_prod_row_discount);
                holder.remarkView = (TextView) convertView.findViewById(R.id.weshop_order_cart_prod_row_remark);
                holder.actionLayout = (LinearLayout) convertView.findViewById(R.id.weshop_order_cart_prod_row_choice_action_layout);
                holder.promoLayout = (RelativeLayout) convertView.findViewById(R.id.weshop_order_cart_prod_row_choice_promo_layout);
                holder.promoContainer = (RelativeLayout) convertView.findViewById(R.id.weshop_order_cart_prod_row_promo_container);
                holder.promoText = (TextView) convertView.findViewById(R.id.weshop_order_cart_prod_row_promo_text);
                holder.promoPriceView = (TextView) convertView.findViewById(R.id.weshop_order_cart_prod_row_promo_price);
            }
            // The holder is stored as the row's tag so a recycled row can skip the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            // A recycled row may have been built for the other layout. A holder without titleView
            // cannot show a custom item, and one without nameView cannot show a product item, so
            // in those cases a new row is inflated and tagged.
            holder = (OrderCartViewHolder) convertView.getTag();
            if (!(((CartProduct) this.items.get(position)).customName == null || holder.titleView != null)) {
                holder = new OrderCartViewHolder(this.view);
                convertView = this.inflater.inflate(R.layout.weshop_order_cart_prod_custom_row, null);
                holder.titleView = (TextView) convertView.findViewById(R.id.weshop_order_cart_prod_custom_row_name);
                holder.priceView = (TextView) convertView.findViewById(R.id.weshop_order_cart_prod_custom_row_price);
                holder.quantityInput = (EditText) convertView.findViewById(R.id.weshop_order_cart_prod_custom_row_quantity_edt);
                convertView.setTag(holder);
            } else if (((CartProduct) this.items.get(position)).customName == null && holder.nameView == null) {
                holder = new OrderCartViewHolder(this.view);
                convertView = this.inflater.inflate(R.layout.weshop_order_cart_prod_row, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.weshop_order_cart_prod_row_name);
                holder.subtotalView = (TextView) convertView.findViewById(R.id.weshop_order_cart_prod_row_subtotal_price);
                holder.priceLabelView = (TextView) convertView.findViewById(R.id.weshop_order_cart_prod_row_price_label);
                holder.specView = (TextView) convertView.findViewById(R.id.weshop_order_cart_prod_row_spec);
                convertView.findViewById(R.id.weshop_order_cart_prod_row_btn_quantity_minus);
                convertView.findViewById(R.id.weshop_order_cart_prod_row_btn_quantity_plus);
                holder.discountView = (TextView) convertView.findViewById(R.id.weshop_order_cart_prod_row_discount);
                holder.remarkView = (TextView) convertView.findViewById(R.id.weshop_order_cart_prod_row_remark);
                holder.actionLayout = (LinearLayout) convertView.findViewById(R.id.weshop_order_cart_prod_row_choice_action_layout);
                holder.promoLayout = (RelativeLayout) convertView.findViewById(R.id.weshop_order_cart_prod_row_choice_promo_layout);
                holder.promoContainer = (RelativeLayout) convertView.findViewById(R.id.weshop_order_cart_prod_row_promo_container);
                holder.promoText = (TextView) convertView.findViewById(R.id.weshop_order_cart_prod_row_promo_text);
                holder.promoPriceView = (TextView) convertView.findViewById(R.id.weshop_order_cart_prod_row_promo_price);
                convertView.setTag(holder);
            }
        }
        // Binding step: the branch below uses the same customName test as row creation and fills
        // only the views of that layout.
        CartProduct cartItem = (CartProduct) this.items.get(position);
        if (!(((CartProduct) this.items.get(position)).customName == null || "".equals(((CartProduct) this.items.get(position)).customName))) {
            holder.titleView.setText(cartItem.customName);
            // The price follows the cart view's currency symbol and is shown with two decimals, so
            // 12.5 is shown as the symbol followed by 12.50.
            holder.priceView.setText(WeShopOrderCartView.getCurrencySymbol(this.view) + String.format("%.2f", Double.valueOf(cartItem.price)));
            // The watcher of the item the row was bound to before is removed, so only this item's
            // quantity follows the field.
            holder.quantityInput.setOnTouchListener(new QuantityTouchListener(this, position));
            holder.quantityInput.removeTextChangedListener((QuantityTextWatcher) holder.quantityInput.getTag());
            QuantityTextWatcher watcher = new QuantityTextWatcher(this, cartItem);
            // The watcher is kept as the field's tag so the next bind of this row can find it and
            // remove it.
            holder.quantityInput.setTag(watcher);
            holder.quantityInput.addTextChangedListener(watcher);
            // Focus is cleared on every bind and requested again only for focusedPosition, so a
            // reused field does not keep focus for a different item.
            holder.quantityInput.clearFocus();
            if (this.focusedPosition != -1 && this.focusedPosition == position) {
                holder.quantityInput.requestFocus();
            }
        } else {
            holder.nameView.setText(cartItem.name);
            // The subtotal text is the subtotal, then the currency string resource, then two
            // spaces.
            holder.subtotalView.setText(cartItem.subtotal + this.activity.getResources().getString(R.string.weshop_currency) + "  ");
            holder.priceLabelView.setText(cartItem.priceLabel);
            holder.specView.setText(cartItem.spec.getText());
            // A promoted item shows the promotion container and the option area. The price line is
            // the label of the first entry in the group's option list, so that list must not be
            // empty.
            if (cartItem.hasPromotion) {
                holder.promoContainer.setVisibility(0);
                holder.promoPriceView.setText(((OrderCartItem) ((ArrayList) this.view.optionMap.get(Integer.valueOf(cartItem.groupId))).get(0)).label);
                holder.actionLayout.setVisibility(0);
                boolean containsCoupon;
                // When the group has coupons, the promotion row is shown and the loop looks for
                // selected coupons. Any selected coupon, whatever its type, sets containsCoupon.
                // When several are selected, the last one decides the text and the recorded coupon
                // id.
                if (((ArrayList) this.view.couponMap.get(cartItem.groupId)).size() > 0) {
                    holder.promoLayout.setVisibility(0);
                    containsCoupon = false;
                    for (int i = 0; i < ((ArrayList) this.view.couponMap.get(cartItem.groupId)).size(); i++) {
                        CouponItem coupon = (CouponItem) ((ArrayList) this.view.couponMap.get(cartItem.groupId)).get(i);
                        if (coupon.selected) {
                            switch (coupon.type) {
                                // Type 0 keeps the option area visible, fills it from the group's
                                // options and records -1 as the selected coupon.
                                case 0:
                                    containsCoupon = true;
                                    holder.promoText.setText(this.activity.getResources().getString(R.string.weshop_order_cart_promotional_info));
                                    holder.actionLayout.setVisibility(0);
                                    this.view.fillOptions((List) this.view.optionMap.get(Integer.valueOf(cartItem.groupId)), holder.actionLayout);
                                    WeShopOrderCartView.setSelectedCoupon(this.view, -1);
                                    continue;
                                // Types 1 and 3 hide the option area, show the reward name
                                // followed by their own message, and record this coupon's id as
                                // selected.
                                case 1:
                                    holder.actionLayout.setVisibility(8);
                                    containsCoupon = true;
                                    holder.promoText.setText(coupon.reward.name + this.activity.getResources().getString(R.string.weshop_coupon_full_gift_info));
                                    WeShopOrderCartView.setSelectedCoupon(this.view, coupon.id);
                                    continue;
                                case 3:
                                    holder.actionLayout.setVisibility(8);
                                    containsCoupon = true;
                                    holder.promoText.setText(coupon.reward.name + this.activity.getResources().getString(R.string.weshop_coupon_threshold_promo_info));
                                    WeShopOrderCartView.setSelectedCoupon(this.view, coupon.id);
                                    break;
                            }
                            containsCoupon = true;
                        }
                    }
                } else {
                    // When the group has no coupons, the promotion row is hidden and the text
                    // below depends only on the options.
                    holder.promoLayout.setVisibility(8);
                    containsCoupon = false;
                }
                // Without a selected coupon, a group with more than one option shows the
                // promotional info and fills its option list. A group with one option gets the
                // default text, for example two options give the list and one option gives the
                // default.
                if (!containsCoupon) {
                    if (((ArrayList) this.view.optionMap.get(cartItem.groupId)).size() > 1) {
                        holder.promoText.setText(this.activity.getResources().getString(R.string.weshop_order_cart_promotional_info));
                        this.view.fillOptions((List) this.view.optionMap.get(Integer.valueOf(cartItem.groupId)), holder.actionLayout);
                    } else {
                        holder.promoText.setText(this.activity.getResources().getString(R.string.weshop_order_cart_promotional_default));
                    }
                }
            } else {
                // An item without a promotion hides all three promotion views, because a recycled
                // row may still be showing them.
                holder.actionLayout.setVisibility(8);
                holder.promoContainer.setVisibility(8);
                holder.promoLayout.setVisibility(8);
            }
            // A new listener is set on every bind, so a click opens the coupon dialog for this
            // item's group and not for the row's previous item.
            holder.promoLayout.setOnClickListener(new OrderCartDetailClickListener(this, cartItem));
            // A remarkState or discountState of 0 hides that text. Any other value shows it with
            // the item's remark or discount.
            if (cartItem.remarkState == 0) {
                holder.remarkView.setVisibility(8);
            } else {
                holder.remarkView.setVisibility(0);
                holder.remarkView.setText(cartItem.remark);
            }
            if (cartItem.discountState == 0) {
                holder.discountView.setVisibility(8);
            } else {
                holder.discountView.setVisibility(0);
                holder.discountView.setText(cartItem.discount);
            }
        }
        return convertView;
    }
}
