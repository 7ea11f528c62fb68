/*
 * Caches the child views of an image-style friend activity row. It holds a LayoutImageView for
 * pictures, a count text and two row layouts. The constructor stores nothing.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2060256.component.LayoutImageView;
import cn.zhui.client2060256.component.RoundImageView;
import cn.zhui.client2060256.view.WeShopFriendDynamicView;

public final class FriendDynamicImageViewHolder {
	
	FriendDynamicImageViewHolder(WeShopFriendDynamicView pageView){}
	
	RoundImageView avatar;
	TextView nameText;
	ImageView levelIcon;
	TextView timeText;
	TextView contentText;
	LayoutImageView imageLayout;
	TextView countText;

	//second row
	LinearLayout secondRow;
	LinearLayout firstRow;
}
