/*
 * Caches the five text views of a receiver address row so ReceiverAddressAdapter can rebind
 * recycled rows without lookups.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client2060256.view.WeShopReceiverAddressMgtView;

public final class AddressViewHolder {
	AddressViewHolder(WeShopReceiverAddressMgtView addressMgtView) {}

    TextView useLink;
    TextView detailsLink;
    TextView postcodeView;
    TextView addressView;
    TextView defaultTag;
}
