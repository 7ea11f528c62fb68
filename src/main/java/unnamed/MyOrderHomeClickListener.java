/*
 * Returns from the order screen to the main activity, where CLEAR_TOP with SINGLE_TOP brings an
 * existing main instance in the task forward and finishes the activities above it instead of
 * creating a new one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2060256.main;
import cn.zhui.client2060256.view.WeShopMyOrderView;

public final class MyOrderHomeClickListener implements View.OnClickListener {
    private WeShopMyOrderView order;

    public MyOrderHomeClickListener(WeShopMyOrderView order) {
        super();
        this.order = order;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(WeShopMyOrderView.getActivity(this.order), main.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        WeShopMyOrderView.getActivity(this.order).startActivity(intent);
    }
}
