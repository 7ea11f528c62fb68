/*
 * Fills a full-screen Gallery with one ImageView per address and keeps an "n/m" label in the
 * top-left corner in step with the selected picture. The address array is read once in onCreate
 * and then shared by the adapter, which sizes each image, and the selection listener, which counts
 * them. Server pictures are asked for at the screen's pixel width, with a height of 0.
 */
package cn.zhui.client2060256;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.ImageLoader;
import unnamed.ImageUrlBuilder;

/**
 * Shows pictures full screen, one at a time, with "n/m" ("piclist": their addresses; with
 * "isExtends" they are the server's pictures, fetched at the screen's size).
 */
public class AlbumActivity extends Activity {

    /**
     * Never null after onCreate: a missing extra becomes an empty array, so the adapter's count
     * and the label both work with 0.
     */
    private String[] pictures;
    /**
     * Decides in getView whether an entry goes through ImageUrlBuilder or is loaded as given.
     */
    private boolean fromServer;
    private ImageLoader imageLoader;
    private TextView indexView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pictures = getIntent().getStringArrayExtra("piclist");
        if (pictures == null)
            pictures = new String[0];
        fromServer = getIntent().getBooleanExtra("isExtends", false);
        imageLoader = new ImageLoader(this);
        // The gallery goes in first and the label second, so the FrameLayout draws the label over
        // the picture.
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF000000);
        Gallery gallery = new Gallery(this);
        gallery.setAdapter(new PictureAdapter());
        indexView = new TextView(this);
        indexView.setTextColor(0xFFFFFFFF);
        indexView.setPadding(12, 12, 12, 12);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                // The gallery's position is 0-based, so the second of five pictures (position 1)
                // shows "2/5".
                indexView.setText((position + 1) + "/" + pictures.length);
            }

            public void onNothingSelected(AdapterView parent) {
            }
        });
        root.addView(gallery, new FrameLayout.LayoutParams(-1, -1));
        root.addView(indexView, new FrameLayout.LayoutParams(-2, -2));
        setContentView(root);
        // Sets the label before the first selection event: five pictures give "1/5", and none give
        // "0/0".
        indexView.setText((pictures.length > 0 ? 1 : 0) + "/" + pictures.length);
    }

    /**
     * Inner class, so it reads pictures, fromServer and imageLoader straight from the activity;
     * its positions are indexes into pictures.
     */
    private final class PictureAdapter extends BaseAdapter {
        public int getCount() {
            return pictures.length;
        }

        public Object getItem(int position) {
            return pictures[position];
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused; the cast holds because this adapter only ever returns
            // ImageViews.
            ImageView image = convertView != null ? (ImageView) convertView : new ImageView(AlbumActivity.this);
            // -1 is MATCH_PARENT, so each picture fills the whole gallery cell, and FIT_CENTER
            // shows all of it without cropping.
            image.setLayoutParams(new Gallery.LayoutParams(-1, -1));
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int width = getResources().getDisplayMetrics().widthPixels;
            // The screen width is passed both to the address builder and to the loader, so a
            // 1080-pixel-wide screen asks for and decodes images 1080 wide.
            String url = fromServer ? ImageUrlBuilder.build(AlbumActivity.this, pictures[position], width, 0) : pictures[position];
            imageLoader.loadImageWithBitmap(AlbumActivity.this, url, image, null, width, 0, null, 0);
            return image;
        }
    }
}
