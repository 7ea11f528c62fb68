/*
 * Lets the user pick pictures from the MediaStore album or take one with the camera, keeping the
 * picks in `imageList` with the add cell last. `load` reads the intent extras and fills
 * `albumData` from the album, then wires the album grid, the picked grid, the camera and Done
 * buttons, and the activity result callback. `toggle` and `add` change `imageList` and the picked
 * flags, then call `changed`, which refreshes the counter and both grids. Done returns `imageList`
 * and `coverInfo` and finishes the activity. Static accessors expose the private state to other
 * classes.
 */
package cn.zhui.client2060256.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;

import unnamed.ActionItem;
import unnamed.AlbumAdapter;
import unnamed.AlbumContainer;
import unnamed.AlbumData;
import unnamed.ImageItem;

/**
 * The picture picker (action 200007): up to 9 pictures from the phone's album or the camera. It
 * gets the picked pictures ("SelectedPics", whose last entry is the caller's add cell) and the
 * cover ("CoverInfo"), and answers 50000 with both.
 */
public class WeShopAlbumView extends FrameLayout {

    /** The answer's result code. */
    public static final int RESULT_PICKED = 50000;

    private BaseActivity activity;
    /**
     * Entries are `ImageItem`s: kind 1 is built from an album media id, kind 2 from the camera's
     * `imagePath`, and the entry made for an empty list has kind 0.
     */
    private ArrayList imageList;
    private Serializable coverInfo;
    /**
     * `selectedIds` holds every album id, newest first; `selectedFlags` is parallel to it by
     * position and is true where that id is picked.
     */
    private final AlbumData albumData = new AlbumData();
    private BaseAdapter albumAdapter;
    private AlbumAdapter gridAdapter;
    private TextView countText;
    private View hintView;
    private Animation shakeAnimation;
    /**
     * Written only through `setImagePath`; read when the camera result arrives.
     */
    private String imagePath;
    /**
     * Copied from the picked grid's count by `changed`, or set through `setCount`.
     */
    private int count;

    public WeShopAlbumView(Context context) {
        super(context);
    }

    public void load(BaseActivity activity, ActionItem item) {
        this.activity = activity;
        inflate(activity, R.layout.weshop_album, this);
        ArrayList picked = activity.getIntent().getParcelableArrayListExtra("SelectedPics");
        // A missing or empty extra gives a fresh list.
        imageList = picked != null && picked.size() > 0 ? picked : new ArrayList();
        // An empty list gets one kind-0 entry, so there is always a last entry for `add` to insert
        // before.
        if (imageList.isEmpty())
            imageList.add(new ImageItem(0, ""));
        coverInfo = activity.getIntent().getSerializableExtra("CoverInfo");
        // This must come after `imageList` is set, because `readAlbum` calls `indexOf` to flag
        // pictures that are already picked.
        readAlbum();
        countText = (TextView) findViewById(R.id.album_count);
        hintView = findViewById(R.id.album_hint);
        // A 12-pixel sideways move under `CycleInterpolator(4)` swings back and forth four times
        // within the 500 ms.
        shakeAnimation = new TranslateAnimation(0, 12, 0, 0);
        shakeAnimation.setInterpolator(new CycleInterpolator(4));
        shakeAnimation.setDuration(500);
        albumAdapter = new PhoneAlbumAdapter();
        GridView album = (GridView) findViewById(R.id.album_grid);
        album.setAdapter(albumAdapter);
        // A click position is an index into `albumData`, since the album adapter's count is
        // `selectedIds.size()`.
        album.setOnItemClickListener((parent, view, position, id) -> toggle(position));
        gridAdapter = new AlbumAdapter(this);
        ((GridView) findViewById(R.id.album_picked)).setAdapter(gridAdapter);
        findViewById(R.id.album_camera).setOnClickListener(new AlbumContainer(this).cameraListener());
        // The returned list still ends with the add cell.
        findViewById(R.id.album_done).setOnClickListener(v -> {
            Intent data = new Intent();
            data.putParcelableArrayListExtra("SelectedPics", imageList);
            data.putExtra("CoverInfo", coverInfo);
            activity.setResult(RESULT_PICKED, data);
            activity.finish();
        });
        // This replaces any earlier callback on the activity. Only request 50001 with `RESULT_OK`
        // adds a kind-2 picture built from `imagePath`.
        activity.activityResultCallback = (request, result, data) -> {
            if (request == 50001 && result == Activity.RESULT_OK)
                add(new ImageItem(2, imagePath));
        };
        // Run last, once `countText` and both adapters exist, because `changed` uses all three.
        changed();
    }

    /** The phone album's pictures, flagged when already picked. */
    private void readAlbum() {
        // Only the `_ID` column is read, ordered by `DATE_ADDED` descending, so the album shows
        // newest first. A null cursor leaves the album empty.
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID }, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        while (cursor != null && cursor.moveToNext()) {
            String id = cursor.getString(0);
            albumData.selectedIds.add(id);
            // A picture passed in through `SelectedPics` starts out flagged, so it shows dimmed.
            albumData.selectedFlags.add(indexOf(id) >= 0);
        }
        if (cursor != null)
            cursor.close();
    }

    private int indexOf(String mediaId) {
        // Stops before the last entry (the add cell) and matches only kind-1 entries; it returns
        // the first match or -1.
        for (int i = 0; i < imageList.size() - 1; i++)
            if (((ImageItem) imageList.get(i)).kind == 1 && ((ImageItem) imageList.get(i)).url.equals(mediaId))
                return i;
        return -1;
    }

    /** A tap on an album picture picks it, or drops it when picked. */
    private void toggle(int position) {
        // Concatenating with an empty string turns the stored id into a `String` for comparing
        // with `url`.
        String id = "" + albumData.selectedIds.get(position);
        // Picked: the entry is removed, and `changed` refreshes both grids. Not picked: `add` may
        // refuse, and the flag is set only if it accepted.
        if ((Boolean) albumData.selectedFlags.get(position)) {
            imageList.remove(indexOf(id));
            albumData.selectedFlags.set(position, false);
            changed();
        } else if (add(new ImageItem(1, id))) {
            albumData.selectedFlags.set(position, true);
            albumAdapter.notifyDataSetChanged();
        }
    }

    /** Adds a picture before the add cell; at 9 pictures the hint shakes instead. */
    private boolean add(ImageItem item) {
        // A size of 10 means 9 pictures plus the add cell. At that size the hint shakes and
        // `false` leaves the caller's flag unchanged.
        if (imageList.size() >= 10) {
            hintView.startAnimation(shakeAnimation);
            return false;
        }
        // Inserting at `size - 1` keeps the add cell last: [a, add] becomes [a, b, add].
        imageList.add(imageList.size() - 1, item);
        changed();
        return true;
    }

    private void changed() {
        // The counter shows the picked grid's count over 9, so it depends on what `AlbumAdapter`
        // counts.
        count = gridAdapter.getCount();
        countText.setText(count + "/9");
        gridAdapter.notifyDataSetChanged();
        albumAdapter.notifyDataSetChanged();
    }

    private final class PhoneAlbumAdapter extends BaseAdapter {
        public int getCount() {
            return albumData.selectedIds.size();
        }

        public Object getItem(int position) {
            return albumData.selectedIds.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused. Each cell is a square a quarter of the screen wide, shows
            // the image at the album id's content URI, and is half-transparent when picked.
            ImageView image = convertView != null ? (ImageView) convertView : new ImageView(activity);
            image.setLayoutParams(new GridView.LayoutParams(activity.screenWidth / 4, activity.screenWidth / 4));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageURI(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + albumData.selectedIds.get(position)));
            image.setAlpha((Boolean) albumData.selectedFlags.get(position) ? 0.5f : 1f);
            return image;
        }
    }

    /**
     * These static accessors give outside code access to the view's private state.
     */
    public static BaseActivity getActivity(WeShopAlbumView v) {
        return v.activity;
    }

    public static ArrayList getImageList(WeShopAlbumView v) {
        return v.imageList;
    }

    public static AlbumData getAlbumData(WeShopAlbumView v) {
        return v.albumData;
    }

    public static BaseAdapter getAlbumAdapter(WeShopAlbumView v) {
        return v.albumAdapter;
    }

    public static AlbumAdapter getGridAdapter(WeShopAlbumView v) {
        return v.gridAdapter;
    }

    public static TextView getCountText(WeShopAlbumView v) {
        return v.countText;
    }

    public static void setCount(WeShopAlbumView v, int count) {
        v.count = count;
    }

    public static View getHintView(WeShopAlbumView v) {
        return v.hintView;
    }

    public static Animation getShakeAnimation(WeShopAlbumView v) {
        return v.shakeAnimation;
    }

    public static String getImagePath(WeShopAlbumView v) {
        return v.imagePath;
    }

    public static void setImagePath(WeShopAlbumView v, String path) {
        v.imagePath = path;
    }
}
