package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.component.LayoutImageView;
import cn.zhui.client2060256.component.RoundImageView;
import cn.zhui.client2060256.view.WeShopFriendDynamicView;

/** The rows of the friends' feed: an entry with pictures, or a text entry with its link's text. */
public final class FriendDynamicAdapter extends BaseOrderAdapter {

    private final WeShopFriendDynamicView view;
    private final BaseActivity activity;

    public FriendDynamicAdapter(WeShopFriendDynamicView view, BaseActivity activity, ArrayList items) {
        super(activity, null, items);
        this.view = view;
        this.activity = activity;
    }

    @Override
    public int getViewTypeCount() {
        // Two types matching getItemViewType's 0 and 1 make ListView hand back only a convertView
        // built for the same kind, so each getTag cast meets its own holder class.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // An entry with at least one picture is type 0, any other is type 1; for example, 3 images
        // give 0 and an empty images list gives 1.
        return ((DynamicItem) items.get(position)).images.size() > 0 ? 0 : 1;
    }

    @Override
    protected View createItemView(int position, View convertView, ViewGroup parent) {
        DynamicItem item = (DynamicItem) items.get(position);
        if (getItemViewType(position) == 0) {
            FriendDynamicImageViewHolder holder;
            if (convertView == null) {
                holder = new FriendDynamicImageViewHolder(view);
                // row stacks firstRow above secondRow. text appends views in call order, so name
                // then time go in the first row, and content, the image layout and count go in the
                // second.
                LinearLayout row = row(holder.firstRow = new LinearLayout(activity), holder.secondRow = new LinearLayout(activity));
                holder.avatar = new RoundImageView(activity, null);
                holder.nameText = text(holder.firstRow, R.id.dynamic_name);
                holder.levelIcon = new ImageView(activity);
                holder.timeText = text(holder.firstRow, R.id.dynamic_time);
                holder.contentText = text(holder.secondRow, R.id.dynamic_content);
                holder.imageLayout = new LayoutImageView(activity);
                holder.secondRow.addView(holder.imageLayout);
                holder.countText = text(holder.secondRow, R.id.dynamic_count);
                // The avatar is inserted at index 0, ahead of name and time, as a 32 dp square.
                holder.firstRow.addView(holder.avatar, 0, new LinearLayout.LayoutParams(ImageUtils.dpToPxInt(activity, 32), ImageUtils.dpToPxInt(activity, 32)));
                convertView = row;
                convertView.setTag(holder);
            } else
                holder = (FriendDynamicImageViewHolder) convertView.getTag();
            // Both branches share bind for the common fields, then set only what their own layout
            // adds.
            bind(holder.avatar, holder.nameText, holder.timeText, holder.contentText, holder.countText, item);
            holder.imageLayout.setImageResource(activity, item.images);
        } else {
            FriendDynamicTextViewHolder holder;
            if (convertView == null) {
                holder = new FriendDynamicTextViewHolder(view);
                LinearLayout row = row(holder.firstRow = new LinearLayout(activity), holder.secondRow = new LinearLayout(activity));
                holder.avatar = new RoundImageView(activity, null);
                holder.nameText = text(holder.firstRow, R.id.dynamic_name);
                holder.levelIcon = new ImageView(activity);
                holder.timeText = text(holder.firstRow, R.id.dynamic_time);
                holder.contentText = text(holder.secondRow, R.id.dynamic_content);
                // The link text is added between content and count, so it shows under the entry's
                // text.
                holder.linkText = text(holder.secondRow, R.id.dynamic_link);
                holder.countText = text(holder.secondRow, R.id.dynamic_count);
                holder.firstRow.addView(holder.avatar, 0, new LinearLayout.LayoutParams(ImageUtils.dpToPxInt(activity, 32), ImageUtils.dpToPxInt(activity, 32)));
                convertView = row;
                convertView.setTag(holder);
            } else
                holder = (FriendDynamicTextViewHolder) convertView.getTag();
            bind(holder.avatar, holder.nameText, holder.timeText, holder.contentText, holder.countText, item);
            // A null link text is replaced with an empty string so a recycled row does not keep
            // the previous entry's link.
            holder.linkText.setText(item.extra.content == null ? "" : item.extra.content);
        }
        return convertView;
    }

    private void bind(RoundImageView avatar, TextView name, TextView time, TextView content, TextView count, DynamicItem item) {
        // An empty avatar address is passed on unchanged. Otherwise ImageUrlBuilder builds a 64 by
        // 64 address, the same size the loader is given.
        activity.imageLoader.loadRoundImage(activity, item.avatarUrl.equals("") ? "" : ImageUrlBuilder.build(activity, item.avatarUrl, 64, 64), avatar, 64, 64, null, 0);
        name.setText(item.userName);
        time.setText(item.time);
        content.setText(item.content);
        // The count is converted to a string because setText with a bare int would treat it as a
        // resource id.
        count.setText(String.valueOf(item.count));
    }

    private LinearLayout row(LinearLayout first, LinearLayout second) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.VERTICAL);
        // Only the outer row and second row are vertical. The first row keeps LinearLayout's
        // default horizontal orientation, so avatar, name and time sit side by side.
        second.setOrientation(LinearLayout.VERTICAL);
        row.addView(first);
        row.addView(second);
        return row;
    }

    /**
     * Creates a TextView with the given id and the app's text colour and appends it to the end of
     * parent.
     */
    private TextView text(LinearLayout parent, int id) {
        TextView text = new TextView(activity);
        text.setId(id);
        text.setTextColor(activity.getResources().getColor(R.color.text));
        parent.addView(text);
        return text;
    }
}
