package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopPersonalCenterView;

/** The entries of a homepage: title, detail line and arrow; a tap opens the entry's action. */
public final class PersonalCenterHolder extends BaseAdapter {

    final BaseActivity activity;
    final WeShopPersonalCenterView centerView;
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

    public View getView(int position, View convertView, ViewGroup parent) {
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
        holder.valueText.setText(item.detail == null ? "" : item.detail.getText());
        holder.valueText.setOnClickListener(new PersonalCenterPhoneClickListener(this, item));
        convertView.setOnClickListener(new PersonalCenterCallClickListener(this, item));
        return convertView;
    }
}
