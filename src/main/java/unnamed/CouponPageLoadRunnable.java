/*
 * Background loader for one page of the user's coupons, 20 per page, asking for the page the
 * activity currently records. The parsed result is stored on the activity. On success, its page
 * info updates the current page and page count, then the list's last-page flag, then the coupon
 * list, which is replaced on page 1 and appended to on later pages. Afterwards it posts either a
 * runnable that hides the list, when no coupons are held, or one that refreshes it.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client2060256.MyCouponActivity;

public final class CouponPageLoadRunnable implements Runnable
{
			final MyCouponActivity activity;
			
			public CouponPageLoadRunnable(MyCouponActivity activity)
			{
						this.activity = activity;
			}
	
			public final void run()
			{
						try
						{
									final MyCouponActivity activity = this.activity;
									Context context = MyCouponActivity.getContext(this.activity);
									int page = MyCouponActivity.getCurrentPage(this.activity);
									String appBuilder = UrlBuilder.getBaseUrl(context, "");
									String appendUrl = (new StringBuilder()).append(appBuilder).append("/weshop/coupon/wsusercouponlist.json?&CurrentPage=").append(page).append("&PageSize=").append(20).append(UrlBuilder.getCommonParams(context)).toString();
									MyCouponActivity.setCouponResult(activity, new CouponListResult(HttpClient.request(context, appendUrl, 0, true, false)));
									if(MyCouponActivity.getCouponResult(this.activity).status.success)
									{
												if(MyCouponActivity.getCouponResult(this.activity).pageInfo != null)
												{
															// Page info is optional; without it, the page
															// numbers kept from the previous load stay in use
															// for the checks below.
															MyCouponActivity.setCurrentPage(this.activity, MyCouponActivity.getCouponResult(this.activity).pageInfo.currentPage);
															MyCouponActivity.setPageCount(this.activity, MyCouponActivity.getCouponResult(this.activity).pageInfo.pageCount);
												}
												// Last page reached: tell the list there is nothing more to load
												if(MyCouponActivity.getCurrentPage(this.activity) == MyCouponActivity.getPageCount(this.activity))
															MyCouponActivity.getListView(this.activity).isLastPage = true;
												else
															MyCouponActivity.getListView(this.activity).isLastPage = false;
												// Example: on page 1 the list is replaced by the
												// reply's coupons; on page 3 they are appended after
												// the coupons already loaded for pages 1 and 2.
												if(MyCouponActivity.getCurrentPage(this.activity) > 1)
															MyCouponActivity.getCoupons(this.activity).addAll(MyCouponActivity.getCouponResult(this.activity).coupons);
												else
															MyCouponActivity.setCoupons(this.activity, MyCouponActivity.getCouponResult(this.activity).coupons);
												// Any non-empty moreCoupons entries are appended
												// after the page's coupons, on every page including
												// the first.
												if(MyCouponActivity.getCouponResult(this.activity).moreCoupons != null && MyCouponActivity.getCouponResult(this.activity).moreCoupons.size() > 0)
															MyCouponActivity.getCoupons(this.activity).addAll(MyCouponActivity.getCouponResult(this.activity).moreCoupons);
												if(MyCouponActivity.getCoupons(this.activity) == null || MyCouponActivity.getCoupons(this.activity).size() <= 0)
															MyCouponActivity.getHandler(this.activity).post(new CouponHideListRunnable(this));
												else
															MyCouponActivity.getHandler(this.activity).post(new CouponUpdateListRunnable(this));
									}
						}
						catch(Exception e)
						{
									// Any exception, including a failed request, is only printed;
									// no runnable is posted, so the list stays as it was.
									e.printStackTrace();
						}
			}
}
