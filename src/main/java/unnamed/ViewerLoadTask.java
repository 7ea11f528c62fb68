/*
 * Wraps the picture address in a one-image HTML page and loads it into the viewer activity's web
 * view on the main thread.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client2060256.ImageViewerActivity;

/** Loads the viewer's picture at url into its web view, at the screen's width. */
public final class ViewerLoadTask extends AsyncTask<Object, Object, String> {

    private final ImageViewerActivity activity;
    private final String url;

    public ViewerLoadTask(ImageViewerActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    protected String doInBackground(Object... params) {
        // A black page with no margin and the image at 100% width, so the picture fits the screen
        // width.
        return "<html><body style=\"margin:0;background:#000\"><img src=\"" + url + "\" style=\"width:100%\"/></body></html>";
    }

    @Override
    protected void onPostExecute(String page) {
        // The picture's own address also serves as the page's base URL.
        activity.webView.loadDataWithBaseURL(url, page, "text/html", "utf-8", null);
    }
}
