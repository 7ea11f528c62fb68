/*
 * Loads the main icon in the background from the URL passed as the first argument and shows it in
 * the given image view. When a bitmap arrives, the view gets a click listener if the menu group's
 * type is 0, and the activity is marked loaded. The load latch is counted down whether or not the
 * icon loaded, so waiting code is released after a failure too.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client2060256.main;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class LoadIconTask extends AsyncTask
{

    public LoadIconTask(main main1, Context context1, ImageView imageview, ArrayList arraylist)
    {
        activity = main1;
        context = context1;
        imageView = imageview;
        items = arraylist;
    }

    protected final Object doInBackground(Object aobj[])
    {
        return loadBitmap((String[])aobj);
    }

    protected final void onPostExecute(Object obj)
    {
        Bitmap bitmap = (Bitmap)obj;
        if(bitmap != null)
        {
            imageView.setImageBitmap(bitmap);
            if(main.getMenuData(activity).group.type == 0)
                imageView.setOnClickListener(new MainIconClickListener(this));
            main.setLoaded(activity, true);
        }
        main.getLoadLatch().countDown();
    }

    // Loads the image from the file cache, or downloads it scaled to 60% of the screen width and caches it.
    private Bitmap loadBitmap(String as[])
    {
        Bitmap bitmap1;
        try
        {
            String s = as[0];
            String s1;
            Bitmap bitmap;
            int i;
            int j;
            int k;
            FileOutputStream fileoutputstream;
            // The cache name is built from ImageUtils.md5 of the URL, so each URL maps to one
            // fixed file in the app's private file storage.
            s1 = (new StringBuilder("ZHUI_ICONCACHE_")).append(ImageUtils.md5(s)).append(".png").toString();
            if(activity.getFileStreamPath(s1).exists())
                return BitmapFactory.decodeFile(activity.getFileStreamPath(s1).getAbsolutePath());
            bitmap = HttpClient.fetchBitmap(context, s);
            i = bitmap.getHeight();
            j = bitmap.getWidth();
            k = (activity.getWindowManager().getDefaultDisplay().getWidth() * 60) / 100;
            // The height keeps the aspect ratio: on a 480-pixel-wide screen k is 288, so a 200 by
            // 100 image becomes 288 by 144.
            bitmap1 = Bitmap.createScaledBitmap(bitmap, k, (i * k) / j, true);
            // The original is recycled once the scaled copy exists, unless the scaling gave the
            // original back.
            if(bitmap1 != bitmap)
                bitmap.recycle();
            fileoutputstream = activity.openFileOutput(s1, 0);
            bitmap1.compress(Bitmap.CompressFormat.PNG, 90, fileoutputstream);
            fileoutputstream.close();
            return bitmap1;
        }
        catch(Exception exception)
        {
            // Any failure, including a fetch that yields no bitmap, ends in a null result, which
            // onPostExecute does not display.
            exception.printStackTrace();
        }
        return null;
    }

    final main activity;
    private Context context;
    private ImageView imageView;
    ArrayList items;
}
