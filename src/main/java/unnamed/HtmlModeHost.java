package unnamed;

import android.widget.ImageView;
import android.widget.Toast;

import cn.zhui.client2060256.HtmlModeActivity;
import cn.zhui.client2060256.R;

/**
 * Starts the HTML app mode off the main thread: loads its settings from the server, shows the
 * splash icon, waits for it, then sets the page up and lets the splash fade.
 */
public final class HtmlModeHost implements Runnable {

    public final HtmlModeActivity activity;

    public HtmlModeHost(HtmlModeActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            final HtmlModeConfig config = Api.loadHtmlMode(activity, activity.actionItem.actionParam);
            // A failed status ends here. Its message is shown as a toast, and then the activity
            // finishes.
            if (!config.status.success)
                throw new Exception(config.status.message);
            activity.config = config;
            // config and settings are the same object.
            activity.settings = config;
            // The page address goes through ImageUrlBuilder with a size of 0 by 0, as the icon
            // address does.
            activity.config.url = ImageUrlBuilder.build(activity, config.url, 0, 0);
            activity.handler.post(new Runnable() {
                public void run() {
                    // With no icon there is nothing to wait for, so the latch is counted down at
                    // once. Otherwise the await below waits on the icon load.
                    if (config.iconUrl.equals(""))
                        HtmlModeActivity.getLatch().countDown();
                    else
                        new IconLoadTask(activity, activity, (ImageView) activity.findViewById(R.id.html_icon), config.actionItems)
                                .execute(new String[] { ImageUrlBuilder.build(activity, config.iconUrl, 0, 0) });
                }
            });
            // This background thread blocks until the latch opens. Only then is the page set up on
            // the main thread.
            HtmlModeActivity.getLatch().await();
            activity.handler.post(new HtmlModeSetup(this));
            // A splash icon that was shown stays a moment longer.
            activity.handler.postDelayed(HtmlModeActivity.getHideRunnable(activity), HtmlModeActivity.isIconsLoaded(activity) ? 2000 : 0);
        } catch (final Exception e) {
            activity.handler.post(new Runnable() {
                public void run() {
                    Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
                    activity.finish();
                }
            });
        }
    }
}
