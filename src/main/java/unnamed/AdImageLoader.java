/*
 * Runs in the background to get the splash ad image, then shows it on the UI thread. A file cache
 * in app storage is tried first; otherwise the image is fetched, scaled and cached. When it
 * finishes it records whether an image was shown and counts down the image latch, which the splash
 * thread waits on before deciding what to do next.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client2060256.PhoneGap;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class AdImageLoader extends AsyncTask {

    final PhoneGap phoneGap;
    private Context context;
    private ImageView imageView;
    /**
     * Action list shared with AdClickListener, which dispatches its first entry when the image is
     * tapped.
     */
    ArrayList items;

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadBitmap((String[])params);
    }

    @Override
    protected final void onPostExecute(Object bitmap) {
        // A null result leaves the image view empty and the loaded flag unset, so the splash
        // thread treats the ad as absent.
        if (bitmap != null) {
            imageView.setImageBitmap((Bitmap)bitmap);
            // Only show type 0 makes the image clickable; type 1 shows the same image with no
            // click action.
            if (phoneGap.adConfig.showType == 0) {
                imageView.setOnClickListener(new AdClickListener(this));
            }
            PhoneGap.setAdImageLoaded(phoneGap, true);
        }
        // Counted down whether or not a bitmap arrived, so the waiting splash thread is released
        // on failure too.
        PhoneGap.getAdImageLatch().countDown();
    }

    public AdImageLoader(PhoneGap phoneGap1, Context context1, ImageView imageView1, ArrayList items1) {
        super();
        phoneGap = phoneGap1;
        context = context1;
        imageView = imageView1;
        items = items1;
    }

    private Bitmap loadBitmap(String... urls) {
        Bitmap bitmap = null;
        try {
            String url = urls[0];
            // The cache file name comes from the MD5 of the URL, so each distinct URL maps to its
            // own cached PNG.
            String cacheName = new StringBuilder().append("ZHUI_ICONCACHE_").append(ImageUtils.md5(url)).append(".png").toString();
            if (phoneGap.getFileStreamPath(cacheName).exists()) {
                bitmap = BitmapFactory.decodeFile(phoneGap.getFileStreamPath(cacheName).getAbsolutePath());
            } else {
                Bitmap tmp = HttpClient.fetchBitmap(context, url);
                int ih = tmp.getHeight();
                int iw = tmp.getWidth();
                int sw = phoneGap.getWindowManager().getDefaultDisplay().getWidth();
                // Width is 60% of the screen and height keeps the aspect ratio, in integer math: a
                // 1080 px screen gives 648; a 400x200 image then gives 648*200/400 = 324.
                sw = sw * 60 / 100;
                int sh = sw * ih / iw;
                bitmap = Bitmap.createScaledBitmap(tmp, sw, sh, true);
                tmp.recycle();
                // Mode 0 is a private file that replaces any earlier one of the same name.
                FileOutputStream fos = phoneGap.openFileOutput(cacheName, 0);
                bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 90, fos);
                fos.close();
            }
        } catch (Exception e) {
            // A failure before scaling returns null; a failure while writing the cache still
            // returns the scaled bitmap.
            e.printStackTrace();
        }
        return bitmap;
    }
}
