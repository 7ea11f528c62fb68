/*
 * Adapts a list of DetailItem rows for a ListView on the detail page. Rows with an empty label
 * become comment rows that show an avatar, a name and content, and HeaderItem rows with a label
 * become a single-text load-more row. Comment rows reuse a recycled view through a
 * CommentViewHolder2 stored as the view tag, while load-more rows are inflated fresh and carry no
 * tag. DetailPageBinder and the tab runnables create these adapters and may append a HeaderItem to
 * items after construction, which getCount and getView then see.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeiboDetailPageView;

import java.util.ArrayList;

public final class CommentAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	BaseActivity activity;
	final WeiboDetailPageView view;
	/**
	 * Held by reference, so callers that append to this list after construction change the rows
	 * the adapter reports, and positions index straight into it.
	 */
	ArrayList items;

	public CommentAdapter(WeiboDetailPageView view ,BaseActivity activity, 
			ArrayList items) {
		this.view = view;
		this.activity = activity;
		this.inflater = ((LayoutInflater) this.activity
				.getSystemService("layout_inflater"));
		this.items = items;
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int paramInt) {
		return this.items.get(paramInt);
	}

	/**
	 * Every row reports id 0, so ids cannot tell rows apart.
	 */
	public final long getItemId(int paramInt) {
		return 0L;
	}

	@Override
	public final View getView(int paramInt, View paramView,
			ViewGroup paramViewGroup) {
		CommentViewHolder2 localCommentViewHolder2;
		DetailItem item;
		item = (DetailItem) this.items.get(paramInt);
		if (item != null) {
			if (item.label.equals("")) {
				// Header rows never set a tag, so a recycled header view fails this check and a
				// fresh comment row is inflated instead. This also keeps the label hidden on every
				// reused comment row, since it is hidden only once, at creation.
				if ((paramView != null)
						&& (paramView.getTag() != null)
						&& ((paramView.getTag() instanceof CommentViewHolder2))) {
					localCommentViewHolder2 = (CommentViewHolder2) paramView
							.getTag();
				} else {
					localCommentViewHolder2 = new CommentViewHolder2(this);
					paramView = this.inflater.inflate(
							R.layout.comment_row,null);
					localCommentViewHolder2.avatar = ((ImageView) paramView
							.findViewById(R.id.comment_avatar));
					localCommentViewHolder2.name = ((TextView) paramView
							.findViewById(R.id.comment_name));
					localCommentViewHolder2.content = ((TextView) paramView
							.findViewById(R.id.comment_content));
					paramView.findViewById(R.id.comment_label).setVisibility(
							View.GONE);
					paramView.setTag(localCommentViewHolder2);
				}
				// The avatar size is dpToPxFloat(activity, 32), used for both the URL width and
				// height and the load bounds. The click listener is replaced on each bind, so it
				// always points at the current row's item.
				if (!item.user.smallAvatarUrl.equals("")) {
					localCommentViewHolder2.avatar.setVisibility(View.VISIBLE);
					int avatarSize = ImageUtils.dpToPxFloat(this.activity, 32.0F);
					String avatarUrl = ImageUrlBuilder.build(activity, item.user.smallAvatarUrl, avatarSize, avatarSize);
					activity.imageLoader.loadImageWithBitmap(activity, avatarUrl, localCommentViewHolder2.avatar, activity.defaultImage
							, avatarSize, avatarSize, null, 0);
					localCommentViewHolder2.avatar
							.setOnClickListener(new CommentImageClickListener(this, item));
				} else {
					localCommentViewHolder2.avatar.setVisibility(View.GONE);
				}
				if (!item.user.name.equals("")) {
					localCommentViewHolder2.name.setVisibility(View.VISIBLE);
					localCommentViewHolder2.name.setText(item.user.name);
					localCommentViewHolder2.name
							.setOnClickListener(new CommentNameClickListener(this, item));
				} else {
					localCommentViewHolder2.name.setVisibility(View.GONE);
				}
				// A null or empty part list hides the content view; otherwise the page view's
				// bindContent fills the TextView from the parts.
				if ((item.contentParts != null) && (item.contentParts.size() != 0)) {
					localCommentViewHolder2.content.setVisibility(View.VISIBLE);

					WeiboDetailPageView
							.bindContent(this.view, item.contentParts, localCommentViewHolder2.content);
				} else {
					localCommentViewHolder2.content.setVisibility(View.GONE);
				}
			} else if ((item instanceof HeaderItem)) {
				// a labelled row is the load-more entry at the end of the list
				paramView = this.inflater.inflate(
						R.layout.comment_row, null);
				TextView localTextView = (TextView) paramView
						.findViewById(R.id.comment_label);
				localTextView.setTextColor(this.view.getResources().getColor(
						R.color.tab_off));
				localTextView.setVisibility(View.VISIBLE);

				paramView.findViewById(R.id.comment_avatar).setVisibility(View.GONE);

				paramView.findViewById(R.id.comment_name).setVisibility(View.GONE);

				paramView.findViewById(R.id.comment_content).setVisibility(View.GONE);

				localTextView.setText(item.label);
				paramView.setOnClickListener(new LoadMoreClickListener(this));
			}
		}
		return paramView;
	}


}
