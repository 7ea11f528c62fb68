/*
 * Reads the map point from the "mapitem" extra, prepares an image loader and a placeholder bitmap,
 * and sets the picture's size to the full screen width by half that height. It then builds the
 * screen from MapCardLayout. The layout and the card runnable receive this activity and work
 * through its static accessors. The setters let outside code store the views, and the getters give
 * back those views, the card and the picture size.
 */
package cn.zhui.client2060256;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ImageLoader;
import unnamed.ImageUtils;
import unnamed.MapCardLayout;
import unnamed.MapCardRunnable;
import unnamed.MapLocation;

/**
 * The card of a map point ("mapitem"): its picture, title, address, description and phone; a tap
 * on the phone dials it.
 */
public class MapCardActivity extends Activity {

    public ImageLoader imageLoader;
    /** What the picture shows while it loads. */
    public Bitmap defaultImage;
    private MapLocation card;
    private int imageWidth;
    private int imageHeight;
    private ImageView pictureView;
    private TextView titleView;
    private TextView addressView;
    private TextView phoneView;
    private TextView descriptionView;
    private RelativeLayout callView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null if the intent has no "mapitem" extra; the cast throws if the extra holds another
        // Serializable type.
        card = (MapLocation) getIntent().getSerializableExtra("mapitem");
        imageLoader = new ImageLoader(this);
        defaultImage = ImageUtils.drawableToBitmap(getResources().getDrawable(R.drawable.default_eventcover));
        imageWidth = getResources().getDisplayMetrics().widthPixels;
        // The picture is 2:1, so a 1080-pixel-wide screen gives 1080 by 540.
        imageHeight = imageWidth / 2;
        // This comes after all the fields above are set, because the layout receives this activity
        // and may read them through the accessors.
        setContentView(new MapCardLayout(this, this));
    }

    /**
     * Only the title is used; the extra view is ignored.
     */
    public void setHeader(String title, View extra) {
        setTitle(title);
    }

    public static void loadCard(MapCardActivity a) {
        // Runs MapCardRunnable's work directly on the calling thread, not on a new thread or
        // through a handler.
        new MapCardRunnable(a).run();
    }

    public static MapLocation getCard(MapCardActivity a) {
        return a.card;
    }

    public static int getImageWidth(MapCardActivity a) {
        return a.imageWidth;
    }

    public static int getImageHeight(MapCardActivity a) {
        return a.imageHeight;
    }

    public static ImageView getPictureView(MapCardActivity a) {
        return a.pictureView;
    }

    public static void setPictureView(MapCardActivity a, ImageView view) {
        a.pictureView = view;
    }

    public static TextView getTitleView(MapCardActivity a) {
        return a.titleView;
    }

    public static void setTitleView(MapCardActivity a, TextView view) {
        a.titleView = view;
    }

    public static TextView getAddressView(MapCardActivity a) {
        return a.addressView;
    }

    public static void setAddressView(MapCardActivity a, TextView view) {
        a.addressView = view;
    }

    public static TextView getPhoneView(MapCardActivity a) {
        return a.phoneView;
    }

    /**
     * Stores the view that getPhoneView returns.
     */
    public static void setPhoneNumberView(MapCardActivity a, TextView view) {
        a.phoneView = view;
    }

    public static TextView getDescriptionView(MapCardActivity a) {
        return a.descriptionView;
    }

    /**
     * Despite this setter's name, it stores the view that getDescriptionView returns.
     */
    public static void setMoreView(MapCardActivity a, TextView view) {
        a.descriptionView = view;
    }

    public static RelativeLayout getCallView(MapCardActivity a) {
        return a.callView;
    }

    /**
     * Stores the layout that getCallView returns.
     */
    public static void setInfoLayout(MapCardActivity a, RelativeLayout view) {
        a.callView = view;
    }
}
