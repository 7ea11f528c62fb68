package unnamed;

import android.graphics.Bitmap;

/** A fetched picture, with the status of its fetch. */
public final class ImageLoadResult {

    /**
     * status starts as an ActionGroup2 made from null, so it is never null.
     */
    public ActionGroup2 status = new ActionGroup2(null);
    public Bitmap bitmap;
}
