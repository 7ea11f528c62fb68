/*
 * Caches the child views of a text-style friend activity row. It holds a link text in place of an
 * image layout, plus two row layouts. The constructor stores nothing.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2060256.component.RoundImageView;
import cn.zhui.client2060256.view.WeShopFriendDynamicView;

public final class FriendDynamicTextViewHolder {
	
	FriendDynamicTextViewHolder(WeShopFriendDynamicView pageView){}
	
	RoundImageView avatar;
	TextView nameText;
	ImageView levelIcon;
	TextView timeText;
	TextView contentText;
	TextView linkText;
	TextView countText;

	//second row
	LinearLayout secondRow;
	LinearLayout firstRow;
}
