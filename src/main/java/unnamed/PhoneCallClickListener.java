/*
 * Opens the dialer with the shop's phone number when clicked; an empty number does nothing. The
 * phone must be non-null, since equals is called on it.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client2060256.view.WeShopAroundDetailView;

public final class PhoneCallClickListener implements View.OnClickListener {
    private WeShopAroundDetailView detailView;
    private AroundShop shopInfo;

    public PhoneCallClickListener(WeShopAroundDetailView shopAroundDetailView, AroundShop shop) {
        detailView = shopAroundDetailView;
        shopInfo = shop;
    }

    @Override
    public final void onClick(View view) {
        if(!shopInfo.phone.equals("")) {
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + shopInfo.phone));
            // DIAL only fills in the number and places no call.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            WeShopAroundDetailView.getActivity(detailView).startActivity(intent);
        }
    }
}
