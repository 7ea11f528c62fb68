/*
 * Receives results for request code 60234. When the result code is 10002 or 10003 and the data
 * holds a ReceiverInfo, it shows the receiver and address lines, hides the hint and writes the
 * label, name and a contact number. It also stores the receiver id on the view and the receiver on
 * the cart info. A change of receiver starts YunfeiCalcRunnable on a new thread to recompute
 * shipping.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopOrderCartView;

public final class ReceiverResultListener implements ActivityResultCallback {

    final WeShopOrderCartView view;

    public ReceiverResultListener(WeShopOrderCartView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 60234 && (resultCode == 10002 || resultCode == 10003)) {
            // With any other codes, or with no ReceiverInfo extra, nothing on the view changes.
            ReceiverInfo subInfo = (ReceiverInfo) data.getSerializableExtra("ReceiverInfo");
            if (subInfo != null) {
                WeShopOrderCartView.getReceiverText(this.view).setVisibility(View.VISIBLE);
                WeShopOrderCartView.getAddressText(this.view).setVisibility(View.VISIBLE);
                WeShopOrderCartView.getAddressHint(this.view).setVisibility(View.GONE);
                String label = WeShopOrderCartView.getActivity(this.view).getResources().getString(
                        R.string.OrderItem_Ad);
                // The mobile number takes priority over the phone number, and when both are empty
                // the receiver line keeps its previous text.
                if (!subInfo.mobileNumber.equals("")) {
                    WeShopOrderCartView.getReceiverText(this.view).setText(label +
                            " " +
                            subInfo.receiverName +
                            "  " +
                            subInfo.mobileNumber);
                } else if (!subInfo.phoneNumber.equals("")) {
                    WeShopOrderCartView.getReceiverText(this.view).setText(label +
                            " " +
                            subInfo.receiverName +
                            "  " +
                            subInfo.phoneNumber);
                }

                WeShopOrderCartView.getAddressText(this.view).setText(subInfo.address);
                WeShopOrderCartView.setReceiverId(this.view, subInfo.receiverId);
                // The chosen receiver is also the one the submit checks for.
                WeShopOrderCartView.getCartInfo(this.view).receiver = subInfo;
                // shipping is only recalculated when the receiver changed
                if (WeShopOrderCartView.getShippingReceiverId(this.view) != subInfo.receiverId) {
                    // The id is recorded before the thread starts, so picking the same receiver
                    // again while the calculation runs starts no second calculation.
                    WeShopOrderCartView.setShippingReceiverId(this.view, subInfo.receiverId);
                    new Thread(new YunfeiCalcRunnable(this, subInfo)).start();
                }
            }
        }
    }
}
