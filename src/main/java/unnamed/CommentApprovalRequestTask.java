/*
 * Sends one comment approval on the worker thread the click listener starts, then hands the
 * outcome to the UI thread through the comment view's handler. The URL joins the base URL, the
 * approval path with the configured extension, the comment id and the common parameters, and the
 * answer's StatusInfo object decides between the success and failure tasks.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopCommentListView;

import org.json.JSONObject;

final class CommentApprovalRequestTask implements Runnable {
	final CommentApprovalClickListener outer;

	CommentApprovalRequestTask(CommentApprovalClickListener commentApprovalClickListener) {
		this.outer = commentApprovalClickListener;
	}

	public final void run() {
		try {
			ActionGroup2 result;
			if ((result = new ActionGroup2(new JSONObject(HttpClient.request(this.outer.outer.activity, UrlBuilder.getBaseUrl(this.outer.outer.activity, "") + "/weshop/item/WsCommentApproval." + UrlBuilder.extension + "?commentId=" + this.outer.comment.id + UrlBuilder.getCommonParams(this.outer.outer.activity), 0, true, false)).getJSONObject("StatusInfo"))).success) {
				WeShopCommentListView.getHandler(this.outer.outer.view).post(new CommentApprovalSuccessTask(this, result));
			} else {
				WeShopCommentListView.getHandler(this.outer.outer.view).post(new CommentApprovalFailureTask(this, result));
			}
		} catch (Exception e) {
			// Network or JSON errors land here; only the dialog is closed, with no count change or
			// message.
			e.printStackTrace();
			WeShopCommentListView.getHandler(this.outer.outer.view).post(new CommentApprovalDismissTask(this));
		}
	}
}
