/*
 * Builds one ImageView as the whole screen and starts loading the SourceID picture into it, with
 * the default event cover as the placeholder bitmap. The id is kept in a field, and the static
 * getSourceId gives it to code that holds only the activity.
 */
package cn.zhui.client2060256;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import unnamed.ImageLoader;
import unnamed.ImageUrlBuilder;
import unnamed.ImageUtils;
import unnamed.OpenViewerClickListener;

/** A preview of the picture "SourceID" in a dialog; a tap opens it in the full-screen viewer. */
public class ImageViewDialogActivity extends Activity {

    private String sourceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sourceId = getIntent().getStringExtra("SourceID");
        ImageView image = new ImageView(this);
        image.setId(R.id.preview_image);
        image.setAdjustViewBounds(true);
        // Four fifths of the screen width in pixels, used as both sides of the requested image and
        // as the loader's size. On a 1080-pixel screen, 1080 * 4 / 5 = 864. The multiplication
        // comes first so that integer division doesn't drop the fraction early.
        int size = getResources().getDisplayMetrics().widthPixels * 4 / 5;
        new ImageLoader(this).loadImageWithBitmap(this, ImageUrlBuilder.build(this, sourceId, size, size), image,
                ImageUtils.drawableToBitmap(getResources().getDrawable(R.drawable.default_eventcover)), size, size, null, 0);
        image.setOnClickListener(new OpenViewerClickListener(this));
        setContentView(image);
    }

    public static String getSourceId(ImageViewDialogActivity a) {
        return a.sourceId;
    }
}
