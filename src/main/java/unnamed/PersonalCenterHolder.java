/*
 * Feeds a list view with ShopItem rows of two layouts. getItemViewType splits rows by whether the
 * item has images, and getView either binds a plain title-and-detail row or hands off to
 * getPhotoView for the picture row. A layout is inflated only for a fresh view, and its holder is
 * kept in the view's tag for reuse. Each bind sets the texts and new click listeners for the
 * detail text and the whole row.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopPersonalCenterView;

/** The entries of a homepage: title and detail line, and the pictures of an entry that has some; a tap opens the entry's action. */
public final class PersonalCenterHolder extends BaseAdapter {

    final BaseActivity activity;
    final WeShopPersonalCenterView centerView;
    /**
     * Kept as passed, not copied; every element must be a ShopItem, since each read casts it.
     */
    private final ArrayList items;

    public PersonalCenterHolder(BaseActivity activity, WeShopPersonalCenterView centerView, ArrayList items) {
        this.activity = activity;
        this.centerView = centerView;
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /** Entries with pictures show them in a grid under the title (PersonalCenterItemViewHolder). */
    public int getViewTypeCount() {
        // Must cover both values getItemViewType returns, 0 and 1, so the list hands back recycled
        // views of the matching layout.
        return 2;
    }

    public int getItemViewType(int position) {
        // An item with no images is type 0, and one with three images is type 1; images must not
        // be null.
        return ((ShopItem) items.get(position)).images.isEmpty() ? 0 : 1;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // The list recycles views per type, so convertView reaching the code below is a plain row,
        // never a photo row.
        if (getItemViewType(position) == 1)
            return getPhotoView(position, convertView);
        // Only a fresh view is inflated and given a holder; a recycled one already carries its
        // holder in the tag.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.weshop_homepage_row, null);
            PersonalCenterViewHolder holder = new PersonalCenterViewHolder(centerView);
            holder.titleText = convertView.findViewById(R.id.row_title);
            holder.valueText = convertView.findViewById(R.id.row_summary);
            convertView.setTag(holder);
        }
        PersonalCenterViewHolder holder = (PersonalCenterViewHolder) convertView.getTag();
        ShopItem item = (ShopItem) items.get(position);
        holder.titleText.setText(item.title);
        // A null detail shows as empty text, so a recycled row never keeps the previous item's
        // detail.
        holder.valueText.setText(item.detail == null ? "" : item.detail.getText());
        // Listeners are replaced on every bind so a recycled row acts on its current item, not the
        // one it last showed.
        holder.valueText.setOnClickListener(new PersonalCenterPhoneClickListener(this, item));
        convertView.setOnClickListener(new PersonalCenterCallClickListener(this, item));
        return convertView;
    }

    private View getPhotoView(int position, View convertView) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.weshop_homepage_photo_row, null);
            PersonalCenterItemViewHolder holder = new PersonalCenterItemViewHolder(centerView);
            holder.nameText = convertView.findViewById(R.id.row_title);
            holder.phoneText = convertView.findViewById(R.id.row_summary);
            holder.countText = convertView.findViewById(R.id.row_count);
            holder.photo = convertView.findViewById(R.id.row_photos);
            convertView.setTag(holder);
        }
        PersonalCenterItemViewHolder holder = (PersonalCenterItemViewHolder) convertView.getTag();
        ShopItem item = (ShopItem) items.get(position);
        holder.nameText.setText(item.title);
        holder.phoneText.setText(item.detail == null ? "" : item.detail.getText());
        holder.phoneText.setOnClickListener(new PersonalCenterPhoneClickListener(this, item));
        // The photo_count string is formatted with the image count, so an item with 4 images
        // passes 4.
        holder.countText.setText(activity.getString(R.string.photo_count, item.images.size()));
        List<LayoutImageItem> pictures = new ArrayList<LayoutImageItem>();
        // Each image string fills both values of its LayoutImageItem; a non-String element would
        // fail the cast.
        for (Object picture : item.images)
            pictures.add(new LayoutImageItem((String) picture, (String) picture));
        holder.photo.setImageResource(activity, pictures);
        convertView.setOnClickListener(new PersonalCenterCallClickListener(this, item));
        return convertView;
    }
}
