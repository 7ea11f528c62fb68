/*
 * Builds the comment screen's list rows from a list of comments. Each row's views are looked up
 * once and kept in a CommentListItemHolder stored as the row's tag, so a recycled row skips
 * inflation; every bind then sets each part's visibility and content from the current comment and
 * attaches fresh click listeners that capture that comment, its position and, for approvals, the
 * holder. The display task passes the view's own item list, so removals made there show after
 * notifyDataSetChanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.component.LayoutImageView;
import cn.zhui.client2060256.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentListAdapter extends BaseOrderAdapter
{
	BaseActivity activity;
	private LayoutInflater inflater;
	/**
	 * The same list object the constructor receives; rows read it at bind time, and the reply
	 * listener reads it again by position when clicked.
	 */
	ArrayList items;
	final WeShopCommentListView view;
	/**
	 * Avatar edge in pixels for 40 dp, used both for the size requested in the image URL and for
	 * the loader's target size.
	 */
	private int avatarSize;

	public CommentListAdapter(WeShopCommentListView view, BaseActivity activity, AdapterOptions options, ArrayList commentList) {
		super(activity, options, commentList);
		this.view = view;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.items = commentList;
		this.avatarSize = ImageUtils.dpToPxFloat(activity, 40.0F);
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * The position doubles as the id, so an id changes when earlier items are removed.
	 */
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View createItemView(int position, View convertView, ViewGroup parent) {
		Comment comment = (Comment) items.get(position);
		CommentListItemHolder imageHolder;
		// Rows whose comment or avatar URL is null get nothing bound: convertView is returned as
		// passed, recycled or null.
		if (comment != null && comment.avatarUrl != null) {
			// A recycled view with a holder tag is reused; an untagged or missing one is inflated
			// without a parent and given a new holder.
			if (convertView != null && convertView.getTag() != null) {
				imageHolder = (CommentListItemHolder) convertView.getTag();
			} else {
				convertView = inflater.inflate(R.layout.comment_list_row, null);
				imageHolder = new CommentListItemHolder(this.view);
				imageHolder.avatar = (ImageView) convertView.findViewById(R.id.avatar_image_view);
				imageHolder.userName = (TextView) convertView.findViewById(R.id.user_name_text_view);
				imageHolder.photo = (ImageView) convertView.findViewById(R.id.photo_image_view);
				imageHolder.dateText = (TextView) convertView.findViewById(R.id.date_text);
				imageHolder.contentText = (TextView) convertView.findViewById(R.id.content_text_view);
				imageHolder.thumb = (ImageView) convertView.findViewById(R.id.reply_image_view);
				imageHolder.replyText = (TextView) convertView.findViewById(R.id.reply_btn);
				imageHolder.pictureGrid = (LayoutImageView) convertView.findViewById(R.id.comment_photo_ly);
				imageHolder.countText = (TextView) convertView.findViewById(R.id.count_tv);
				imageHolder.footerLayout = (LinearLayout) convertView.findViewById(R.id.approval_view);
				convertView.setTag(imageHolder);
			}

			// mode 222 shows the approval counter instead of the reply button
			if (WeShopCommentListView.getArgs(this.view).mode == 222) {
				imageHolder.footerLayout.setVisibility(View.VISIBLE);
				imageHolder.thumb.setVisibility(View.GONE);
				// With an approval count of 3 the counter reads the approval label, a space and 3;
				// the approval success task rewrites it in the same form.
				imageHolder.countText.setText(this.activity.getResources().getString(R.string.approval_label) + " " + comment.approvalCount);
			} else {
				imageHolder.thumb.setVisibility(View.VISIBLE);
				imageHolder.footerLayout.setVisibility(View.GONE);
			}

			// Null or empty image lists hide the grid, so a reused row never shows the previous
			// comment's pictures.
			if (comment.images == null || comment.images.size() <= 0) {
				imageHolder.pictureGrid.setVisibility(View.GONE);
			} else {
				imageHolder.pictureGrid.setVisibility(View.VISIBLE);
				imageHolder.pictureGrid.setImageResource(this.activity, comment.images);
			}

			// Each field below sets visibility in both branches because the row may come from
			// another comment; userName, time and content are compared with equals, so they must
			// be non-null here.
			if (!comment.avatarUrl.equals("")) {
				imageHolder.avatar.setVisibility(View.VISIBLE);
				this.activity.imageLoader.loadImageWithBitmap(this.activity, ImageUrlBuilder.build(this.activity, comment.avatarUrl, this.avatarSize, this.avatarSize), imageHolder.avatar, this.activity.defaultImage, this.avatarSize, this.avatarSize, null, 0);
			} else {
				imageHolder.avatar.setVisibility(View.GONE);
			}

			if (!comment.userName.equals("")) {
				imageHolder.userName.setVisibility(View.VISIBLE);
				imageHolder.userName.setText(comment.userName);
			} else {
				imageHolder.userName.setVisibility(View.GONE);
			}

			// Gender 0 hides the badge, 1 shows the male badge, and any other value shows the
			// female one.
			if (comment.gender != 0) {
				imageHolder.photo.setVisibility(View.VISIBLE);
				if (comment.gender == 1) {
					imageHolder.photo.setImageResource(R.drawable.badge_male);
				} else {
					imageHolder.photo.setImageResource(R.drawable.badge_female);
				}
			} else {
				imageHolder.photo.setVisibility(View.GONE);
			}

			if (!comment.time.equals("")) {
				imageHolder.dateText.setVisibility(View.VISIBLE);
				imageHolder.dateText.setText(comment.time);
			} else {
				imageHolder.dateText.setVisibility(View.GONE);
			}

			if (!comment.content.equals("")) {
				imageHolder.contentText.setVisibility(View.VISIBLE);
				imageHolder.contentText.setText(comment.content);
			} else {
				imageHolder.contentText.setVisibility(View.GONE);
			}

			// The reply button is shown and wired only for deletable comments.
			if (comment.canDelete) {
				imageHolder.replyText.setVisibility(View.VISIBLE);
				imageHolder.replyText.setOnClickListener(new CommentLikeClickListener(this, comment, position));
			} else {
				imageHolder.replyText.setVisibility(View.GONE);
			}

			// Listeners are replaced on every bind so a recycled row acts on the comment it now
			// shows, not the one it was built for.
			imageHolder.thumb.setOnClickListener(new ReplyClickListener(this, comment, position));
			imageHolder.footerLayout.setOnClickListener(new CommentApprovalClickListener(this, comment, imageHolder));
			imageHolder.avatar.setOnClickListener(new CommentHpUidClickListener(this, comment));
		}

		return convertView;
	}
}
