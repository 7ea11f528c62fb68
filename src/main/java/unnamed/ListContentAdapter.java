package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.CListFullView;

import java.util.List;

/** The content rows of a full list: picture, title and summary; a tap opens the row's action. */
public final class ListContentAdapter extends BaseOrderAdapter {

    private final BaseActivity activity;
    /** The side of a row's picture, in pixels. */
    private final int imageSize;

    /**
     * items must hold ContentItem objects, since createItemView casts each one.
     */
    public ListContentAdapter(CListFullView view, BaseActivity activity, int imageSize, List items) {
        super(activity, null, items);
        this.activity = activity;
        this.imageSize = imageSize;
    }

    @Override
    protected View createItemView(int position, View convertView, ViewGroup parent) {
        final ContentItem item = (ContentItem) items.get(position);
        View row = bindRow(activity, convertView, parent, imageSize, item.imageUrl, item.title, item.summary);
        // The listener is set again on every bind, because a recycled row still carries the
        // listener of its earlier item.
        row.setOnClickListener(v -> {
            // A row without a default action ignores taps.
            if (item.defaultAction() != null)
                ActionDispatcher.dispatch(activity, item.defaultAction(), null);
        });
        return row;
    }

    /** A list row (layout clist_row) showing a picture of side size, a title and a summary. */
    static View bindRow(BaseActivity activity, View convertView, ViewGroup parent, int size, String imageUrl, String title, String summary) {
        // A recycled row is reused as it is, so every convertView must also come from clist_row.
        View row = convertView != null ? convertView : LayoutInflater.from(activity).inflate(R.layout.clist_row, parent, false);
        ImageView image = row.findViewById(R.id.row_image);
        // These are LinearLayout params, so row_image must sit in a LinearLayout.
        image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        // The same size asks the server for a scaled copy and sets the decoded bitmap size. For
        // example, size 80 appends "w=80&h=80", and 0 keeps the original.
        activity.imageLoader.loadImageWithBitmap(activity, ImageUrlBuilder.build(activity, imageUrl, size, size), image, activity.defaultImage, size, size, null, 0);
        ((TextView) row.findViewById(R.id.row_title)).setText(title);
        ((TextView) row.findViewById(R.id.row_summary)).setText(summary);
        return row;
    }
}
