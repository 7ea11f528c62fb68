package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

/**
 * The placeholder of an image view while its image loads; it knows the task that loads it.
 */
final class AsyncDrawable extends BitmapDrawable {

    /**
     * Weak, so the placeholder alone does not keep a finished or dropped load task alive.
     */
    private final WeakReference<ImageLoadTask> task;

    AsyncDrawable(Bitmap placeholder, ImageLoadTask task) {
        super(placeholder);
        this.task = new WeakReference<ImageLoadTask>(task);
    }

    /**
     * Null once the task has been collected.
     */
    ImageLoadTask getTask() {
        return task.get();
    }
}
