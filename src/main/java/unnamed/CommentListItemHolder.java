/*
 * Groups the child views of one comment list row in package-private fields. The constructor
 * ignores its WeShopCommentListView argument and assigns nothing, so every field starts null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2060256.component.LayoutImageView;
import cn.zhui.client2060256.view.WeShopCommentListView;

/**
 * 评论列表项的视图持有类
 * 
 */
public final class CommentListItemHolder {
	ImageView avatar;
	TextView userName;
	ImageView thumb;
	TextView contentText;
	TextView replyText;
	ImageView photo;
	TextView dateText;

	LinearLayout footerLayout;

	TextView countText;

	LayoutImageView pictureGrid;

	CommentListItemHolder(WeShopCommentListView view) {
	}
}
