/*
 * Reacts to activity results for the order detail page by starting a background thread with
 * OrderDetailResultRunnable, which may reload the order.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2060256.view.WeShopOrderDetailPage;

public final class OrderDetailActivityResultHandler implements ActivityResultCallback {
    final WeShopOrderDetailPage page;

    public OrderDetailActivityResultHandler(WeShopOrderDetailPage weShopOrderDetailPage) {
        this.page = weShopOrderDetailPage;
    }

    @Override
    public final void onResult(int requestCode, int resultCode, Intent intent) {
        // Results for any other request code are ignored.
        if (requestCode == 60234) {
            new Thread(new OrderDetailResultRunnable(this, resultCode)).start();
        }
    }
}
