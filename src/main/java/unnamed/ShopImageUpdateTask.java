/*
 * Runnable that puts the loaded bitmap into the detail page's shop logo view.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopDetailPageView;

/** Shows the fetched shop logo. */
final class ShopImageUpdateTask implements Runnable {

    private final LoadShopImageTask task;
    private final ImageLoadResult result;

    ShopImageUpdateTask(LoadShopImageTask task, ImageLoadResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        // Touches a view, so it must run on the main thread.
        WeShopDetailPageView.getShopLogo(task.view).setImageBitmap(result.bitmap);
    }
}
