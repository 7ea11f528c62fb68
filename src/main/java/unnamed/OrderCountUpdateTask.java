/*
 * Applies the order counts fetched by OrderCountFetchTask to the user info view, as a Runnable
 * posted to that view's handler. It first hides the badge progress view, then walks five badges in
 * a fixed order, each with the same show-or-hide block. A new count therefore needs one more block
 * of the same shape.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopUserInfoView;

/**
 * Shows a badge for each order count above zero and hides it otherwise.
 */
final class OrderCountUpdateTask implements Runnable {
	
	private OrderCountFetchTask fetchTask;
	private OrderCountResponse response;
	
	OrderCountUpdateTask(OrderCountFetchTask fetchTask, OrderCountResponse response) {
		this.fetchTask = fetchTask;
		this.response = response;
	}

	@Override
	public final void run() {
		// The progress view is hidden before any badge is set, so it disappears even when every
		// count is zero.
		WeShopUserInfoView.getBadgeProgress(fetchTask.userInfoView).setVisibility(View.GONE);
		if(response.b > 0) {
			WeShopUserInfoView.getUnpaidBadge(fetchTask.userInfoView).setVisibility(View.VISIBLE);
			// Visibility is set on every run because a badge shown by an earlier run must be
			// hidden again when its count falls to zero.
			WeShopUserInfoView.getUnpaidBadge(fetchTask.userInfoView).setText((new StringBuilder()).append(response.b).toString());
		} else {
			// A count of 0 or less hides the badge instead of showing 0, so a negative value also
			// hides it.
			WeShopUserInfoView.getUnpaidBadge(fetchTask.userInfoView).setVisibility(View.GONE);
		}
		
		if(response.c > 0) {
			WeShopUserInfoView.getUnshippedBadge(fetchTask.userInfoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getUnshippedBadge(fetchTask.userInfoView).setText((new StringBuilder()).append(response.c).toString());
		} else {
			WeShopUserInfoView.getUnshippedBadge(fetchTask.userInfoView).setVisibility(View.GONE);
		}
		
		if(response.d > 0) {
			WeShopUserInfoView.getShippedBadge(fetchTask.userInfoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getShippedBadge(fetchTask.userInfoView).setText((new StringBuilder()).append(response.d).toString());
		} else {
			WeShopUserInfoView.getShippedBadge(fetchTask.userInfoView).setVisibility(View.GONE);
		}
		
		if(response.e > 0) {
			WeShopUserInfoView.getUnreviewedBadge(fetchTask.userInfoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getUnreviewedBadge(fetchTask.userInfoView).setText((new StringBuilder()).append(response.e).toString());
		} else {
			WeShopUserInfoView.getUnreviewedBadge(fetchTask.userInfoView).setVisibility(View.GONE);
		}
		
		if(response.f > 0) {
			WeShopUserInfoView.getAfterSaleBadge(fetchTask.userInfoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getAfterSaleBadge(fetchTask.userInfoView).setText((new StringBuilder()).append(response.f).toString());
		} else {
			WeShopUserInfoView.getAfterSaleBadge(fetchTask.userInfoView).setVisibility(View.GONE);
		}
	}

}
