package unnamed;

import cn.zhui.client2060256.view.WeShopDetailPageView;

/**
 * Runnable that shows the send result's message on the shop detail page.
 */
final class ShopDetailRefresher implements Runnable
{
	private SearchRefreshTask outer;
	private CommentSendResult comment;

	ShopDetailRefresher(SearchRefreshTask task, CommentSendResult result)
	{
		this.outer = task;
		this.comment = result;
	}

	public final void run()
	{
		WeShopDetailPageView.showMessage(this.outer.listener.view, WeShopDetailPageView.getActivity(this.outer.listener.view), this.comment.status.message);
	}
}
