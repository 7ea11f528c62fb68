/*
 * Loads a module page's background off the UI thread: doInBackground fetches the bitmap from the
 * address ImageUrlBuilder makes of url, and onPostExecute, on the UI thread, sets it on the view.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

/**
 * Fetches a module page's background image and sets it as the view's background.
 */
public final class ModuleBackgroundTask extends AsyncTask {

    private final Activity activity;
    private final View view;
    private final String url;

    public ModuleBackgroundTask(Activity activity, View view, String url) {
        this.activity = activity;
        this.view = view;
        this.url = url;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            return HttpClient.fetchBitmap(activity, ImageUrlBuilder.build(activity, url, 0, 0));
        } catch (Exception e) {
            Logger.debug("ZhuiDebug", "module background " + url + ": " + e);
            // Any failure is logged and turned into null, so the task does not throw and the view
            // keeps its current background.
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object bitmap) {
        if (bitmap != null)
            view.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) bitmap));
    }
}
