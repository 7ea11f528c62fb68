/*
 * Caches the child views of one inflated list row so a recycled row can be bound again without
 * looking them up.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2060256.view.MListView;

public final class ListItemViewHolder {
	ImageView icon;
	ListItemViewHolder(MListView listView){
		
	}
	
	ImageView badgeIcon;
	TextView detail;
	TextView note;
	TextView subtitle;
	TextView title;
	TextView tag;
}
