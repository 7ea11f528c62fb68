package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

import cn.zhui.client2060256.R;

/** A long press on a picture of a page offers to open it in the full-screen viewer. */
public final class ImageLongClickListener implements View.OnLongClickListener {

    /**
     * Used only to build the confirmation dialog and passed on to OpenImageListener.
     */
    private final Activity activity;

    public ImageLongClickListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * The view must be a WebView, or the cast fails. Any press that is not on an image returns
     * false, so the default long-press handling still runs.
     */
    public boolean onLongClick(View view) {
        WebView.HitTestResult hit = ((WebView) view).getHitTestResult();
        if (hit.getType() != WebView.HitTestResult.IMAGE_TYPE)
            return false;
        // For an image hit, getExtra() holds the image's address, and the Yes button passes it to
        // OpenImageListener.
        new AlertDialog.Builder(activity).setMessage(R.string.open_image).setPositiveButton(R.string.msg_yes, new OpenImageListener(activity, hit.getExtra()))
                .setNegativeButton(R.string.default_cancel, null).show();
        return true;
    }
}
