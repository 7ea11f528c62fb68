package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * An image load that could not start, kept to be started again once another one finishes.
 */
final class ImageLoadRetry {

    final ImageLoadTask task;
    final Context context;
    final String url;
    final String referer;
    final int width;
    final int height;
    final int loadType;

    /**
     * The task and the load's arguments are kept so that the same load can be started again.
     */
    ImageLoadRetry(ImageLoader loader, ImageLoadTask task, Context context, String url, Bitmap placeholder, int width, int height, String referer, int loadType) {
        this.task = task;
        this.context = context;
        this.url = url;
        this.referer = referer;
        this.width = width;
        this.height = height;
        this.loadType = loadType;
    }
}
