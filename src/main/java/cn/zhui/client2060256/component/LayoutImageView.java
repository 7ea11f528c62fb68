package cn.zhui.client2060256.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import cn.zhui.client2060256.BaseActivity;
import unnamed.ImageUrlBuilder;

/** A row of small pictures, e.g. those of a comment. */
public class LayoutImageView extends LinearLayout {

    public LayoutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the pictures at the addresses of images. */
    public void setImageResource(BaseActivity activity, List images) {
        removeAllViews();
        int size = activity.screenWidth / 5;
        for (Object url : images) {
            ImageView image = new ImageView(activity);
            addView(image, new LayoutParams(size, size));
            activity.imageLoader.loadImageWithBitmap(activity, ImageUrlBuilder.build(activity, String.valueOf(url), size, size), image, activity.defaultImage, size, size, null, 0);
        }
    }
}
