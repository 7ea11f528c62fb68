/*
 * Worker-thread task that requests the order counts for the user info view. On success it posts an
 * OrderCountUpdateTask to the view's handler. A server failure shows the response message, and an
 * exception shows the network failure string.
 */
package unnamed;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopUserInfoView;

public final class OrderCountFetchTask implements Runnable {

	final WeShopUserInfoView userInfoView;

	public OrderCountFetchTask(WeShopUserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}

	@Override
	public final void run() {
		final OrderCountResponse response;
		try {
			final BaseActivity activity = WeShopUserInfoView.getHostActivity(userInfoView);
			// The URL is the base URL, then the path /weshop/order/wsordernumber., then
			// UrlBuilder.extension and a question mark, followed by the common parameters appended
			// on the next line.
			final StringBuilder url = new StringBuilder(UrlBuilder.getBaseUrl(activity, "")).append("/weshop/order/wsordernumber.").append(UrlBuilder.extension).append("?");
			url.append(UrlBuilder.getCommonParams(activity));
			response = new OrderCountResponse(HttpClient.request(activity, url.toString(), 0, true, false));
			if(response.status.success) {
				WeShopUserInfoView.getHandler(userInfoView).post(new OrderCountUpdateTask(this, response));
			} else {
				WeShopUserInfoView.showMessage(userInfoView, WeShopUserInfoView.getHostActivity(userInfoView), response.status.message);
			}
		} catch(Exception ex) {
			ex.printStackTrace();
			WeShopUserInfoView.showMessage(userInfoView, WeShopUserInfoView.getHostActivity(userInfoView), WeShopUserInfoView.getHostActivity(userInfoView).getString(R.string.network_connect_failed));
		}
	}
}
