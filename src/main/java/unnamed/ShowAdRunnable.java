/*
 * Builds and shows the splash ad overlay on the UI thread. It creates a centered full-screen
 * layout, with a touch-to-close listener if configured. For show types 0 and 1 it adds an
 * ImageView and starts AdImageLoader; for any other type it releases the image latch at once.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client2060256.PhoneGap;

final class ShowAdRunnable implements Runnable {

    final SplashAdTask task;

    ShowAdRunnable(SplashAdTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // The content root is set first, so the ad container the layout is added to is already on
        // screen.
        task.phoneGap.setContentView(PhoneGap.getContentRoot(task.phoneGap));
        task.phoneGap.adLayout = new LinearLayout(task.phoneGap);
        // -1 is MATCH_PARENT, so the layout covers the screen. Gravity 17 is CENTER and
        // orientation 1 is VERTICAL.
        task.phoneGap.adLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        task.phoneGap.adLayout.setGravity(17);
        task.phoneGap.adLayout.setOrientation(1);
        task.phoneGap.adLayout.setBackgroundColor(task.phoneGap.adConfig.backgroundColor);
        if (task.phoneGap.adConfig.touchToClose) {
            task.phoneGap.adLayout.setOnTouchListener(new AdTouchListener(this));
        }
        switch (task.phoneGap.adConfig.showType) {
            case 0:
            case 1:
                task.phoneGap.adImageView = new ImageView(task.phoneGap);
                // -2 is WRAP_CONTENT, so the view takes the size of the scaled bitmap.
                task.phoneGap.adImageView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
                task.phoneGap.adLayout.addView(task.phoneGap.adImageView);
                PhoneGap.getAdContainer(task.phoneGap).addView(task.phoneGap.adLayout);
                AdImageLoader loader = new AdImageLoader(task.phoneGap, task.phoneGap, task.phoneGap.adImageView, task.phoneGap.adConfig.actions);
                // Only the configured image URL is passed; the loader uses the first one.
                loader.execute(new String[] {
                    task.phoneGap.adConfig.imageUrl
                });
                break;
            default:
                // No image to wait for: the load goes on without the ad.
                PhoneGap.getAdImageLatch().countDown();
                break;
        }
    }
}
