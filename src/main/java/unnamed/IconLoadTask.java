/*
 * AsyncTask that loads the HTML screen's icon from the first URL passed to execute. loadIcon runs
 * in the background. It reads a PNG cached in the app's private files under a name built from the
 * URL's MD5, or else downloads, scales and writes that cache. onPostExecute shows the bitmap, adds
 * IconClickListener only in mode 0 and marks icons as loaded. It counts down the activity's latch
 * on every call, even when loading failed, so a waiter is released.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client2060256.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoadTask extends AsyncTask {
	
	final HtmlModeActivity activity;
    private Context context;
    private ImageView imageView;
    ArrayList items;

	
	public IconLoadTask(HtmlModeActivity activity, Context context, ImageView imageView, ArrayList items) {
		  super();
		   this.activity = activity;
		   this.context = context; 
		   this.imageView = imageView;
		   this.items = items;
		}
	
    protected final Object doInBackground(Object[] params) {
    	return this.loadIcon((String[]) params);
    }

    protected final void onPostExecute(Object result) {
	Bitmap bitmap = (Bitmap) result;

      if(bitmap != null) {
          this.imageView.setImageBitmap(bitmap);
          if(this.activity.settings.mode == 0) {
              this.imageView.setOnClickListener(new IconClickListener(this));
          }
          HtmlModeActivity.setIconsLoaded(this.activity, true);
      }
      HtmlModeActivity.getLatch().countDown();
  }

  private Bitmap loadIcon(String... urls) {
      Bitmap bitmap = null;
      try {
          String cacheName = "ZHUI_ICONCACHE_" + ImageUtils.md5(urls[0]) + ".png";
          if(this.activity.getFileStreamPath(cacheName).exists()) {
              bitmap = BitmapFactory.decodeFile(this.activity.getFileStreamPath(cacheName).getAbsolutePath());
          } else {
          // download, scale to 60% of the screen width and cache as PNG
          Bitmap original = HttpClient.fetchBitmap(this.context, urls[0]);
          int origHeight = original.getHeight();
          int origWidth = original.getWidth();
          int newWidth = this.activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
          // The height keeps the aspect ratio. Example: a screen width of 1080 gives newWidth 648,
          // and a 200x100 image becomes 648x324.
          int newHeight = origHeight * newWidth / origWidth;
          bitmap = Bitmap.createScaledBitmap(original, newWidth, newHeight, true);
          original.recycle();
          FileOutputStream fOutStream = this.activity.openFileOutput(cacheName, 0);
          bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOutStream);
          fOutStream.close();
          }
      } catch(Exception ex) {
          // An exception is only printed. If it comes after scaling, the scaled bitmap is still
          // returned; otherwise null is returned.
          ex.printStackTrace();
      }

      return bitmap;
  }
}
