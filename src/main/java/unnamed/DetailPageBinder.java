/*
 * Binds one DetailPageData result into a WeiboDetailPageView. It fills the main post header, its
 * picture or quoted post, the counts on the two tabs, the list for the current list mode, and the
 * reply and share buttons. It runs as a Runnable, and every listener it creates receives the
 * binder itself, so later clicks can reach its view, data and activity. Nothing is done when data
 * is null. Empty avatar, name or info fields leave their views as they were, while the picture and
 * quoted branches set each view's visibility explicitly.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeiboDetailPageView;

public final class DetailPageBinder implements Runnable {
	final WeiboDetailPageView view;
	final DetailPageData data;
	final BaseActivity activity;

	public DetailPageBinder(WeiboDetailPageView view,DetailPageData data,BaseActivity activity){
		this.view = view;
		this.data = data;
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (data != null) {
			if (data.item != null) {
				final DetailItem item = data.item;
				// Content parts are bound inside this check, so an item without a user leaves the
				// main content text untouched.
				if (item.user != null) {
					if (!item.user.avatarUrl.equals("")) {
						// The size from dpToPxFloat(activity, 48) serves as both width and height,
						// for the URL and for the load bounds alike.
						int avatarSize = ImageUtils.dpToPxFloat(activity, 48.0F);
						WeiboDetailPageView.getHostActivity(view).imageLoader.loadImageWithBitmap(activity,
								ImageUrlBuilder.build(activity, item.user.avatarUrl, avatarSize, avatarSize),
								WeiboDetailPageView.getAvatarView(view), WeiboDetailPageView.getHostActivity(view).defaultImage,
								avatarSize, avatarSize, null, 0);
						WeiboDetailPageView.getAvatarView(view).setOnClickListener(new ActionPicClickListener(this,item));
					}
					if (!item.user.name.equals("")) {
						WeiboDetailPageView.getNameView(view).setText(item.user.name);
						WeiboDetailPageView.getNameView(view).setOnClickListener(new DetailTitleClickListener(this,item));
					}
					if ((item.contentParts != null)
							&& (item.contentParts.size() != 0)) {
						WeiboDetailPageView.bindContent(view,item.contentParts, WeiboDetailPageView.getContentTextView(view));
					}
				}
				// A main picture takes precedence: when its sourceId is non-empty the quoted
				// layout is hidden even if quoted is set. With neither a picture nor a quoted
				// item, both views are hidden.
				if ((item.picture != null) && 
						(!item.picture.sourceId.equals(""))) {
					WeiboDetailPageView.getPictureView(view).setVisibility(View.VISIBLE);
					WeiboDetailPageView.getQuotedLayout(view).setVisibility(View.GONE);
					int pictureSize = ImageUtils.dpToPxFloat(activity, 150.0F);
					WeiboDetailPageView.getHostActivity(view).imageLoader.loadImageWithBitmap(activity,
							ImageUrlBuilder.build(activity, item.picture.sourceId, pictureSize, pictureSize),
							WeiboDetailPageView.getPictureView(view),WeiboDetailPageView.getHostActivity(view).defaultImage,
							pictureSize, pictureSize, null, 0);
					WeiboDetailPageView.getPictureView(view).setOnClickListener(new ImageViewClickListener(this,item));
				}else if (item.quoted == null) {
					WeiboDetailPageView.getQuotedLayout(view).setVisibility(View.GONE);
					WeiboDetailPageView.getPictureView(view).setVisibility(View.GONE);
				}else {
					WeiboDetailPageView.getQuotedLayout(view).setVisibility(View.VISIBLE);
					WeiboDetailPageView.getPictureView(view).setVisibility(View.GONE);
					if (item.quoted != null) {
						final DetailItem item2 = item.quoted;
						// Each part of the quoted post sets its own visibility, so a missing name,
						// content or picture is hidden rather than left over from an earlier bind.
						if (item2.user != null && !item2.user.name.equals("")) {
							WeiboDetailPageView.getQuotedNameView(view).setVisibility(View.VISIBLE);
							WeiboDetailPageView.getQuotedNameView(view).setText(item2.user.name);
							WeiboDetailPageView.getQuotedNameView(view).setOnClickListener(new DetailSubTitleClickListener(this,item2));
						} else
							WeiboDetailPageView.getQuotedNameView(view).setVisibility(View.GONE);
						if ((item2.contentParts != null)
								&& (item2.contentParts.size() != 0)) {
							WeiboDetailPageView.getQuotedContentView(view).setVisibility(View.VISIBLE);
							WeiboDetailPageView.bindContent(view,item2.contentParts, WeiboDetailPageView.getQuotedContentView(view));
						} else {
							WeiboDetailPageView.getQuotedContentView(view).setVisibility(View.GONE);
						}
						if ((item2.picture != null)
								&& (!item2.picture.sourceId
										.equals(""))) {
							WeiboDetailPageView.getQuotedPictureView(view).setVisibility(View.VISIBLE);
							int quotedPictureSize = ImageUtils.dpToPxFloat(activity, 150.0F);
							WeiboDetailPageView.getHostActivity(view).imageLoader.loadImageWithBitmap(activity,
									ImageUrlBuilder.build(activity, item2.picture.sourceId, quotedPictureSize, quotedPictureSize),
									WeiboDetailPageView.getQuotedPictureView(view),WeiboDetailPageView.getHostActivity(view).defaultImage,
									quotedPictureSize, quotedPictureSize, null, 0);
							WeiboDetailPageView.getQuotedPictureView(view).setOnClickListener(new ReplyImageClickListener(this,item2));
						} else {
							WeiboDetailPageView.getQuotedPictureView(view).setVisibility(View.GONE);
						}
						// Quoted counts join label and number directly, e.g. a primaryCount of 7
						// gives the comments label followed by 7 with no separator. The tab texts
						// below insert ':' between them instead.
						WeiboDetailPageView.getQuotedPrimaryCountView(view).setText(
								WeiboDetailPageView.getHostActivity(view).getString(R.string.comments_label)
										+ item2.primaryCount);
						WeiboDetailPageView.getQuotedSecondaryCountView(view).setText(
								WeiboDetailPageView.getHostActivity(view).getString(R.string.forwards_label)
										+ item2.secondaryCount);
					}
				}
				if (!item.info.equals("")) {
					WeiboDetailPageView.getInfoView(view).setText(item.info);
				}
				// Tab texts are label + ':' + count. The primary tab is given the tab_on color
				// here whatever the current list mode is.
				WeiboDetailPageView.getSecondaryTabView(view).setText(
						WeiboDetailPageView.getHostActivity(view).getString(R.string.forwards_label)
								+ ":" + item.secondaryCount);
				WeiboDetailPageView.getSecondaryTabView(view).setOnClickListener(new SecondaryTabClickListener(this));
				WeiboDetailPageView.getPrimaryTabView(view).setTextColor(
						view.getResources().getColor(R.color.tab_on));
				WeiboDetailPageView.getPrimaryTabView(view).setText(
						WeiboDetailPageView.getHostActivity(view).getString(R.string.comments_label)
								+ ":" + item.primaryCount);
				WeiboDetailPageView.getPrimaryTabView(view).setOnClickListener(new PrimaryTabClickListener(this));
			}
			// Only the list for the current mode is built here; the other adapter stays null and
			// is built lazily by the secondary or primary tab runnable.
			switch (WeiboDetailPageView.getListMode(view)) {
			// Mode 1 shows primaryPage, and a missing or empty page leaves the list adapter unset.
			// The adapter holds the page's own items list, so the appended load_more HeaderItem
			// also becomes part of data.primaryPage.items.
			case 1:
				if ((data.primaryPage != null)
						&& (data.primaryPage.items.size() > 0)) {
					WeiboDetailPageView.setPrimaryAdapter(view, new CommentAdapter(view,
							activity, data.primaryPage.items));
					if (data.primaryPage.nextPage != null) {
						WeiboDetailPageView.getPrimaryAdapter(view).items.add(new HeaderItem(WeiboDetailPageView.getHostActivity(view)
								.getString(R.string.load_more)));
					}
					WeiboDetailPageView.getListView(view).setAdapter(WeiboDetailPageView.getPrimaryAdapter(view));
					// Called after setAdapter so that it sees the new rows.
					view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(view));
				}
				break;
			// Mode 2 mirrors mode 1 with secondaryPage and also stores that page's nextPage on the
			// view. Any other mode value builds no list.
			case 2:
				if ((data.secondaryPage != null)
						&& (data.secondaryPage.items.size() > 0)) {
					WeiboDetailPageView.setSecondaryAdapter(view, new CommentAdapter(view,
							activity, data.secondaryPage.items));
					if (data.secondaryPage.nextPage != null) {
						WeiboDetailPageView.getSecondaryAdapter(view).items.add(new HeaderItem(WeiboDetailPageView.getHostActivity(view)
								.getString(R.string.load_more)));
						WeiboDetailPageView.setNextPage(view,data.secondaryPage.nextPage);
					}
					WeiboDetailPageView.getListView(view).setAdapter(WeiboDetailPageView.getSecondaryAdapter(view));
					view
							.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(view));
				}
				break;
			}
			// Reply buttons get listeners only when the matching action exists, while the share
			// button always gets one.
			if (data.replyAction != null) {
				WeiboDetailPageView.getReplyButton(view).setOnClickListener(new DetailReplyClickListener(this));
			}
			if (data.replyAltAction != null) {
				WeiboDetailPageView.getReplyAltButton(view).setOnClickListener(new ReplyAltClickListener(this));
			}
			WeiboDetailPageView.getShareButton(view).setOnClickListener(new WeiboShareClickListener(this));
		}
	}
}
