/*
 * Copies a shop's details into the detail view's widgets, and does nothing when there is no shop.
 * Each text field is compared with the empty string, so every field read must be non-null. An
 * empty field either leaves its widget unchanged, as for distance, address and tag, or sets a
 * fallback, as for the title, hours and phone.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopAroundDetailView;

public final class ShopDetailUpdateRunnable implements Runnable {
    private WeShopAroundDetailView detailView;

    public ShopDetailUpdateRunnable(WeShopAroundDetailView shopAroundDetailView) {
        detailView = shopAroundDetailView;
    }

    @Override
    public final void run() {
        if(WeShopAroundDetailView.getShop(detailView) != null) {
            // An empty name sets a default activity title and leaves the name view as it was. A
            // name fills both the name view and the action bar title.
            if(!WeShopAroundDetailView.getShop(detailView).name.equals("")) {
                WeShopAroundDetailView.getNameView(detailView).setText(WeShopAroundDetailView.getShop(detailView).name);
                WeShopAroundDetailView.getActivity(detailView).setActionBarTitle(WeShopAroundDetailView.getShop(detailView).name);
            } else {
                WeShopAroundDetailView.getActivity(detailView).setTitle(R.string.around_shop_default);
            }
            if(!WeShopAroundDetailView.getShop(detailView).imageUrl.equals("")) {
                WeShopAroundDetailView.getActivity(detailView).imageLoader.
                loadImage(WeShopAroundDetailView.getActivity(detailView), WeShopAroundDetailView.getShop(detailView).imageUrl, WeShopAroundDetailView.getImageView(detailView), 70, 70, "", 0);
            }
            if(!WeShopAroundDetailView.getShop(detailView).businessHours.equals("")) {
                // Both cases begin with the same fixed label; an empty value is followed by a
                // fixed placeholder instead of the hours.
                WeShopAroundDetailView.getHoursView(detailView).setText("\u8425\u4e1a\u65f6\u95f4: " + WeShopAroundDetailView.getShop(detailView).businessHours);
            } else {
                WeShopAroundDetailView.getHoursView(detailView).setText("\u8425\u4e1a\u65f6\u95f4: \u6682\u65e0");
            }
            if(!WeShopAroundDetailView.getShop(detailView).distance.equals("")) {
                WeShopAroundDetailView.getDistanceView(detailView).setText(WeShopAroundDetailView.getShop(detailView).distance);
            }
            if(!WeShopAroundDetailView.getShop(detailView).address.equals("")) {
                WeShopAroundDetailView.getAddressView(detailView).setText(WeShopAroundDetailView.getShop(detailView).address);
            }
            // Unlike distance and address, an empty phone gets the stored no-phone string, so the
            // view never keeps an earlier number.
            if(!WeShopAroundDetailView.getShop(detailView).phone.equals("")) {
                WeShopAroundDetailView.getPhoneView(detailView).setText(WeShopAroundDetailView.getShop(detailView).phone);
            } else {
                WeShopAroundDetailView.getPhoneView(detailView).setText(R.string.around_shop_no_phone);
            }
            if(!WeShopAroundDetailView.getShop(detailView).webUrl.equals("")) {
                // A non-empty web url is loaded into the detail's web view; an empty one leaves
                // the web view as it was.
                WeShopAroundDetailView.getWebView(detailView).loadUrl(WeShopAroundDetailView.getShop(detailView).webUrl);
            }
            if(!WeShopAroundDetailView.getShop(detailView).tag.equals("")) {
                WeShopAroundDetailView.getTagView(detailView).setText(WeShopAroundDetailView.getShop(detailView).tag);
            }
            // Only type 1 shows the badge, with fixed text on the red colour; 0 or any other value
            // hides it.
            switch (WeShopAroundDetailView.getShop(detailView).discountType) {
            case 1:
                WeShopAroundDetailView.getDiscountView(detailView).setText("\u6298");
                WeShopAroundDetailView.getDiscountView(detailView).setBackgroundColor(detailView.getResources().getColor(R.color.red));
                break;
            default:
                // The hidden badge still keeps its space in the layout.
                WeShopAroundDetailView.getDiscountView(detailView).setVisibility(View.INVISIBLE);
                break;
            }
        }
    }
}
