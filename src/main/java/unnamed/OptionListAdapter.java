/*
 * Binds OptionItem objects to rows of an option menu list. Each row shows the item's title and an
 * icon looked up by the name icon_menu plus an index. The item's action code picks the click
 * handling: actions 1 to 3 get their own listeners, 4 to 7 get none, and any other code leaves
 * whatever listener a recycled row already had. Every bound row also gets an OptionTouchListener
 * tied to its position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.OptionListActivity;

import java.util.ArrayList;

public final class OptionListAdapter extends BaseAdapter {
    /**
     * The empty list made in the constructor is replaced at once by the caller's list, so later
     * changes to that list show up here.
     */
    ArrayList items;
    private LayoutInflater inflater;
    final OptionListActivity activity;

    public OptionListAdapter(OptionListActivity activity, Context context, ArrayList items) {
        this.activity = activity;
        this.items = new ArrayList();
        this.items = items;
        this.inflater = ((LayoutInflater) context.getSystemService("layout_inflater"));
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The row id is the item's action code, not its position: an item with action 3 at
        // position 0 has id 3.
        return ((OptionItem) this.items.get(position)).action;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        OptionItem item = (OptionItem) this.items.get(position);
        // A null item skips all binding and returns convertView as given.
        if (item != null) {

            OptionViewHolder holder;
            // Only a missing view or a missing tag forces a new row, because every row here uses
            // the same layout and holder type.
            if ((convertView == null) || (convertView.getTag() == null))
            {
                holder = new OptionViewHolder(this);
                convertView = this.inflater.inflate(R.layout.optionlist_item, null);
                holder.title = (TextView) convertView.findViewById(R.id.tag_title);
                holder.icon = (ImageView) convertView.findViewById(R.id.option_icon);
                convertView.setTag(holder);

            }
            else {
                holder = (OptionViewHolder)convertView.getTag();
            }

            holder.title.setText(item.title);
            // With shifted icons, rows after the first skip one icon index
            if (this.activity.iconsShifted) {
                // Position 0 keeps icon_menu0, and positions 1 to 5 load icon_menu2 to icon_menu6,
                // e.g. position 3 loads icon_menu4. Positions above 5 set no icon and keep the
                // recycled row's icon.
                switch (position) {
                    case 0:
                        holder.icon.setImageResource(ImageUtils.getDrawableId(this.activity, "icon_menu" + position));
                        break;
                    case 1:
                        holder.icon.setImageResource(ImageUtils.getDrawableId(this.activity, "icon_menu" + (position + 1)));
                        break;
                    case 2:
                        holder.icon.setImageResource(ImageUtils.getDrawableId(this.activity, "icon_menu" + (position + 1)));
                        break;
                    case 3:
                        holder.icon.setImageResource(ImageUtils.getDrawableId(this.activity, "icon_menu" + (position + 1)));
                        break;
                    case 4:
                        holder.icon.setImageResource(ImageUtils.getDrawableId(this.activity, "icon_menu" + (position + 1)));
                        break;
                    case 5:
                        holder.icon.setImageResource(ImageUtils.getDrawableId(this.activity, "icon_menu" + (position + 1)));
                        break;
                }
            }
            else {
                // Unshifted, the index is the position itself: position 2 loads icon_menu2.
                holder.icon.setImageResource(ImageUtils.getDrawableId(this.activity, "icon_menu" + position));
            }

            switch (item.action) {
                case 1: {
                    convertView.setOnClickListener(new OpenSettingsClickListener(this));

                    break;
                }
                case 2: {
                    convertView.setOnClickListener(new AccountRowClickListener(this));

                    break;
                }
                case 3: {
                    convertView.setOnClickListener(new UpdateRowClickListener(this));

                    break;
                }
                case 4: {
                    // The listener is cleared for actions 4 to 7 so a recycled row cannot keep the
                    // handler of an item it showed earlier.
                    convertView.setOnClickListener(null);

                    break;
                }

                case 5: {
                    convertView.setOnClickListener(null);

                    break;
                }
                case 6: {
                    convertView.setOnClickListener(null);

                    break;
                }
                case 7: {
                    convertView.setOnClickListener(null);

                    break;
                }
            }

            // A new touch listener is set on every bind so it carries the current position rather
            // than that of the row's earlier item.
            convertView.setOnTouchListener(new OptionTouchListener(this, position));
            // The list's background is set again on every bind of a non-null item.
            this.activity.listView.setBackgroundResource(R.drawable.option_list_bg);
        }

        return convertView;
    }
}
