package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

/**
 * The placeholder of a round image view while its image loads; it knows the task that loads it.
 */
final class RoundAsyncDrawable extends BitmapDrawable {

    /**
     * Held weakly so the placeholder does not keep its loading task alive.
     */
    private final WeakReference<ImageDownloadTask> task;

    RoundAsyncDrawable(Bitmap placeholder, ImageDownloadTask task) {
        super(placeholder);
        this.task = new WeakReference<ImageDownloadTask>(task);
    }

    /**
     * Returns null once the task has been collected.
     */
    ImageDownloadTask getTask() {
        return task.get();
    }
}
