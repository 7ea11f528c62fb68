/*
 * setImageResource rebuilds the grid on each call. It loads each picture through the activity's
 * image loader at a size taken from the screen width, then wires a tap handler for each cell.
 */
package cn.zhui.client2060256.component;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.ImageViewDialogActivity;

import unnamed.ImageUrlBuilder;
import unnamed.LayoutImageItem;
import unnamed.LayoutImagePrimaryClickListener;
import unnamed.LayoutImageSecondaryClickListener;

/** A grid of up to 9 pictures, three a row; a tap previews the picture (ImageViewDialogActivity). */
public class LayoutImageView extends LinearLayout {

    public LayoutImageView(Context context) {
        this(context, null);
    }

    public LayoutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setImageResource(BaseActivity activity, List<LayoutImageItem> items) {
        removeAllViews();
        // Worked example: screenWidth 720 gives 720 / 3 - 8 = 232, and with 4-pixel margins on
        // each side a cell takes 240, so three cells fill 720.
        int size = activity.screenWidth / 3 - 8;
        Intent intent = new Intent(activity, ImageViewDialogActivity.class);
        LinearLayout row = null;
        // Items past the ninth are ignored, and an empty list leaves the view empty.
        for (int i = 0; i < items.size() && i < 9; i++) {
            // A new row starts at i = 0, 3 and 6.
            if (i % 3 == 0) {
                row = new LinearLayout(activity);
                addView(row);
            }
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(4, 4, 4, 4);
            row.addView(image, params);
            activity.imageLoader.loadImageWithBitmap(activity, ImageUrlBuilder.build(activity, items.get(i).url, size, size), image,
                    activity.defaultImage, size, size, null, 0);
            // Only the first and the ninth picture get their own listeners; every other cell opens
            // the preview for its own item.
            if (i == 0)
                image.setOnClickListener(new LayoutImagePrimaryClickListener(this, intent, items, activity));
            else if (i == 8)
                image.setOnClickListener(new LayoutImageSecondaryClickListener(this, intent, items, activity));
            else {
                // Each cell captures its own sourceId. new Intent(intent) makes a copy, so the
                // extra is not added to the shared intent.
                final String sourceId = items.get(i).sourceId;
                image.setOnClickListener(v -> activity.startActivity(new Intent(intent).putExtra("SourceID", sourceId)));
            }
        }
    }
}
