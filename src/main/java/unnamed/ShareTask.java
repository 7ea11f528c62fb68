/*
 * Sends the share request for one chosen target and routes the outcome. It URL-encodes the
 * activity's action item as JSON, with the title, image URL, description and the item's type, and
 * stores the parsed ActionSection as the activity's result. On success it opens BaseActivity with
 * an action item of code 3, the result and the share type, then dismisses the progress dialog and
 * finishes. Otherwise, or on an exception, it clears the sharing flag and posts a message runnable
 * to the activity's handler.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.ShareActivity;

import java.net.URLEncoder;

final class ShareTask implements Runnable {
	final ShareItemClickListener listener;
	private int itemIndex;

	ShareTask(ShareItemClickListener listener, int itemIndex) {
		this.listener = listener;
		this.itemIndex = itemIndex;
	}

	@Override
	public final void run() {
		try {
			// A run started while the flag is set does nothing; the success path leaves the flag
			// set because the activity finishes.
			if (!ShareActivity.isSharing(this.listener.activity)) {
				ShareActivity.setSharing(this.listener.activity, true);
				ShareActivity activity = this.listener.activity;
				Context context = this.listener.activity.getBaseContext();
				String action = ShareActivity.getActionItem(this.listener.activity).toJson();
				String title = ShareActivity.getShareTitle(this.listener.activity);
				int shareType = ((ShareItem) ShareActivity.getItems(this.listener.activity).get(this.itemIndex)).type;
				String imgUrl = ShareActivity.getShareImage(this.listener.activity);
				String shareDetail = ShareActivity.getShareDescription(this.listener.activity);

				String url = UrlBuilder
						.getBaseUrl(context, "")
						+ "/content/share2aiidnew."
						+ UrlBuilder.extension
						+ "?ActionItem="
						+ URLEncoder.encode(action)
						+ "&title="
						+ URLEncoder.encode(title)
						+ "&sharetype="
						+ shareType
						+ "&imgurl="
						+ URLEncoder.encode(imgUrl)
						+ "&description="
						+ URLEncoder.encode(shareDetail)
						+ UrlBuilder.getCommonParams(context);
				ShareActivity.setResult(activity, new ActionSection(HttpClient.request(context, url, 0, true, false)));
				if (ShareActivity.getResult(this.listener.activity).status.success) {
					Intent intent = new Intent(this.listener.activity.getBaseContext(), BaseActivity.class);
					ActionItem action2 = new ActionItem();
					action2.actionCode = 3;
					intent.putExtra("ActionItem", action2);
					intent.putExtra("ApiFormShowList",
							ShareActivity.getResult(this.listener.activity));
					intent.putExtra(
							"ShareType",
							((ShareItem) ShareActivity.getItems(this.listener.activity).get(
									this.itemIndex)).type);
					this.listener.activity.startActivity(intent);
					ShareActivity.getProgressDialog(this.listener.activity).dismiss();
					this.listener.activity.finish();
					return;
				}
				ShareActivity.getProgressDialog(this.listener.activity).dismiss();
				ShareActivity.setSharing(this.listener.activity, false);
				// Messages go through the activity's handler because run executes on the thread
				// ShareItemClickListener starts.
				ShareActivity.getHandler(this.listener.activity).post(new ShareRefusedRunnable(this));
			}
		} catch (Exception e) {
			ShareActivity.getProgressDialog(this.listener.activity).dismiss();
			ShareActivity.setSharing(this.listener.activity, false);
			ShareActivity.getHandler(this.listener.activity).post(new ShareErrorRunnable(this, e));
			e.printStackTrace();
		}
	}
}
