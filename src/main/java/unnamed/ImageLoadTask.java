package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Loads the image of a plain image view, as ImageDownloadTask does for a round one, and shows it
 * if the view still waits for it.
 */
final class ImageLoadTask extends AsyncTask {

    String url;
    private int loadMode;
    private final ImageLoader loader;
    private final WeakReference imageViewRef;
    private final ImageDownloadTask download;

    ImageLoadTask(ImageLoader loader, ImageView imageView) {
        this.loader = loader;
        // The view is held weakly, so a pending load does not keep a view that is gone.
        this.imageViewRef = new WeakReference(imageView);
        this.download = new ImageDownloadTask(loader, null);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        url = (String) params[1];
        // params[1] is the address and params[5] the load mode, which must be an Integer. The
        // whole array goes on to loadBitmap.
        loadMode = ((Integer) params[5]).intValue();
        return download.loadBitmap(params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        // A cancelled load shows nothing, even if a bitmap came back.
        Bitmap bitmap = isCancelled() ? null : (Bitmap) result;
        ImageView imageView = (ImageView) imageViewRef.get();
        if (bitmap == null || imageView == null)
            return;
        // Load mode 4 reads thumbnails, which stay out of the memory cache.
        if (loadMode != 4)
            synchronized (loader.memoryCache) {
                // The memory cache is shared between tasks, so each put locks on it.
                loader.memoryCache.put(url, bitmap);
            }
        // Only the task still registered for this view sets the picture, so a recycled view never
        // shows an older load's image.
        if (this == ImageLoader.getImageTask(imageView))
            imageView.setImageBitmap(bitmap);
    }
}
