/*
 * Starts with an empty list and shows whatever list setItems later provides, redrawing the grid at
 * once. Each cell is inflated once from gridimgtxt_item and then reused. Its icon loads the
 * ShopItem's first image at imageSize on both sides, with the activity's default image passed to
 * the loader, and its title is rendered as HTML.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells of the image/text grid: each ShopItem's first image over its title.
 */
public final class GridImgTxtAdapter extends BaseOrderAdapter {

    private final BaseActivity activity;
    private final int imageSize;

    public GridImgTxtAdapter(BaseActivity activity, int imageSize) {
        super(activity, null, new ArrayList());
        this.activity = activity;
        this.imageSize = imageSize;
    }

    public void setItems(List items) {
        // The list is kept by reference, not copied, so later changes to it appear after the next
        // notifyDataSetChanged.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    protected View createItemView(int position, View convertView, ViewGroup parent) {
        ShopItem item = (ShopItem) items.get(position);
        if (convertView == null)
            convertView = LayoutInflater.from(activity).inflate(R.layout.gridimgtxt_item, parent, false);
        ImageView image = (ImageView) convertView.findViewById(R.id.item_icon);
        // Every item needs at least one image; the first is requested at imageSize by imageSize
        // pixels.
        String url = ImageUrlBuilder.build(activity, (String) item.images.get(0), imageSize, imageSize);
        activity.imageLoader.loadImageWithBitmap(activity, url, image, activity.defaultImage, imageSize, imageSize, null, 0);
        ((TextView) convertView.findViewById(R.id.item_title)).setText(android.text.Html.fromHtml(item.title));
        return convertView;
    }
}
