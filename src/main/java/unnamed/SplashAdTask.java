/*
 * Runs the splash ad sequence on a worker thread and keeps order with two latches. It shows the ad
 * if the configured interval has passed, then waits on the image latch. If an image loaded, it
 * schedules the hide and records the time. It starts content preparation, waits on the hidden
 * latch, then loads the page.
 */
package unnamed;

import android.content.SharedPreferences;

import cn.zhui.client2060256.PhoneGap;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class SplashAdTask implements Runnable {

    final PhoneGap phoneGap;

    public SplashAdTask(PhoneGap phoneGap1) {
        phoneGap = phoneGap1;
    }

    @Override
    public final void run() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date currentDate = new Date();
        SharedPreferences preferences = phoneGap.getSharedPreferences("login", 0);
        // The preferences helper is set before any other step reads the last popup time.
        PhoneGap.setPrefs(phoneGap, new PreferenceHelper(preferences));
        try {

            if (phoneGap.adConfig != null) {
                // The default date is long past, so on the first run the ad always shows if
                // configured.
                Date lastAdvPopupDate = sdf.parse(PhoneGap.getPrefs(phoneGap).getString("LastAdvPopupDate", "1900-01-01 00:00:00"));
                // The interval is added in milliseconds: 30 minutes adds 1,800,000.
                lastAdvPopupDate.setTime(lastAdvPopupDate.getTime() + phoneGap.adConfig.intervalMinutes * 1000L * 60);
                if (lastAdvPopupDate.before(currentDate)) {
                    phoneGap.handler.post(new ShowAdRunnable(this));
                } else {
                    // When the ad is skipped or not configured, the latch is released here so the
                    // await below does not block.
                    PhoneGap.getAdImageLatch().countDown();
                }
            } else {
                PhoneGap.getAdImageLatch().countDown();
            }
            // Blocks until AdImageLoader or ShowAdRunnable counts the latch down.
            PhoneGap.getAdImageLatch().await();

            if (PhoneGap.isAdImageLoaded(phoneGap)) {
                phoneGap.handler.post(new ScheduleHideRunnable(this));
                // The popup time is saved only when an image was shown, so a failed load does not
                // restart the interval.
                PhoneGap.getPrefs(phoneGap).putString("LastAdvPopupDate", sdf.format(currentDate));
            } else {
                // With no image, nothing else would release the hidden latch, so it is released
                // here.
                PhoneGap.getAdHiddenLatch().countDown();
            }

            phoneGap.handler.post(new PrepareContentRunnable(this));
            // Waits for a timed hide, a tap or a touch, so the page loads only after the ad is
            // gone.
            PhoneGap.getAdHiddenLatch().await();
            phoneGap.handler.post(new LoadUrlRunnable(this));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
