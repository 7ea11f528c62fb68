/*
 * Rebuilds the cart list from the response stored on the cart view. It either shows the empty-cart
 * views or flattens the groups into rows and installs a new CartAdapter. The new adapter is kept
 * in WeShopCartView's static adapter slot as well as on the list view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopCartView;

import java.util.ArrayList;

/**
 * 刷新列表
 **/
public final class CartListRefresher implements Runnable {
    private WeShopCartView cartView;

    public CartListRefresher(WeShopCartView paramWeShopCartView) {
        cartView = paramWeShopCartView;
    }

    @Override
    public final void run() {
        // The empty-cart views show for a null group list or a successful cart with zero groups.
        if ((WeShopCartView.getCartResponse(cartView).groups == null) || ((WeShopCartView.getCartResponse(cartView).status.success) && (WeShopCartView.getCartResponse(cartView).groups.size() == 0))) {
            cartView.findViewById(R.id.cart_empty).setVisibility(View.VISIBLE);
            cartView.findViewById(R.id.cart_list).setVisibility(View.GONE);
            cartView.findViewById(R.id.cart_select_bar).setVisibility(View.GONE);
            cartView.findViewById(R.id.cart_footer).setVisibility(View.GONE);
        } else {
            // Each group adds a header CartItem that carries only the group fields, followed by
            // that group's own items in order.
            ArrayList gArrayList = WeShopCartView.getCartResponse(cartView).groups;
            WeShopCartView.setItems(cartView, new ArrayList());
            for (int i = 0; i < gArrayList.size(); i++) {
                CartItem gCartItem = new CartItem();
                gCartItem.groupId = ((CartGroup) gArrayList.get(i)).groupId;
                gCartItem.groupName = ((CartGroup) gArrayList.get(i)).groupName;
                gCartItem.groupInfo = ((CartGroup) gArrayList.get(i)).groupInfo;
                // Headers are added only when there is more than one group. A single group yields
                // just its items, while two groups holding 3 and 1 items yield 6 rows: header, 3
                // items, header, 1 item.
                if (WeShopCartView.getCartResponse(cartView).groups.size() != 1)
                    WeShopCartView.getItems(cartView).add(gCartItem);
                for (int j = 0; j < ((CartGroup) gArrayList.get(i)).items.size(); j++)
                    WeShopCartView.getItems(cartView).add((CartItem) ((CartGroup) gArrayList.get(i)).items.get(j));
            }
            // The total restarts at "0.00" because the new adapter starts every checked state as
            // false.
            WeShopCartView.getTotalView(cartView).setText("0.00");
            // setAdapter takes no view argument, so the adapter is stored once for the class, then
            // read back and given to the list view.
            WeShopCartView.setAdapter(new CartAdapter(cartView, WeShopCartView.getActivity(cartView), WeShopCartView.getItems(cartView)));
            WeShopCartView.getListView(cartView).setAdapter(WeShopCartView.getAdapter());
        }
    }
}
