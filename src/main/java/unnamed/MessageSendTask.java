/*
 * Sends the text in the message history view's input box to the WsMsgAdd endpoint, with the view's
 * request action parameters and the common parameters in the URL. The response is wrapped and, by
 * its status, a MessageAddTask or a MessageSendFailureTask is posted to the view's handler.
 * Exceptions are only printed, so nothing is shown to the user then.
 */
package unnamed;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.view.WeShopMessageHistroyListView;

import java.net.URLEncoder;

public final class MessageSendTask implements Runnable {
	final MessageHistoryOwner owner;

	public MessageSendTask(MessageHistoryOwner historyOwner) {
		this.owner = historyOwner;
	}

	@Override
	public final void run() {
		try {
			BaseActivity activity = WeShopMessageHistroyListView.getActivity(this.owner.view);
			String query = WeShopMessageHistroyListView.getRequest(this.owner.view).actionParam;
			String message = WeShopMessageHistroyListView.getInputView(this.owner.view).getMessage();
			// URLEncoder.encode without a charset uses the platform default encoding.
			String url = (UrlBuilder.getBaseUrl(activity, "")
					+ "/weshop/user/WsMsgAdd." + UrlBuilder.extension)
					+ "?" + query + "&Msg=" + URLEncoder.encode(message)
					+ UrlBuilder.getCommonParams(activity);
			ResponseWrapper responseWrapper = new ResponseWrapper(HttpClient.request(activity,
					url, 0, true, false));

			if (responseWrapper.status.success) {
				WeShopMessageHistroyListView.getHandler(this.owner.view).post(
						new MessageAddTask(this, responseWrapper));
			} else {
				WeShopMessageHistroyListView.getHandler(this.owner.view).post(
						new MessageSendFailureTask(this, responseWrapper));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
