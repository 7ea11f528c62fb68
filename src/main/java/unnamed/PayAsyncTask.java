/*
 * Runs a payment request in the background, then continues the chosen payment flow on the UI
 * thread. doInBackground builds the PayGet URL from the action item and payment type, stores the
 * parsed reply on the activity, and returns whether its status succeeded. onPostExecute reads that
 * stored reply. Type 1 starts a pay request with the reply's payInfo and the activity's handler.
 * Type 2 passes the same value as an order number to PayCheck.startPay and shows an alert if that
 * call returns non-zero.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client2060256.PaylistActivity;
import cn.zhui.client2060256.R;

public final class PayAsyncTask extends AsyncTask
{
			final PaylistActivity activity;
			private ActionItem payInfo;
			private Context context;
			private int payType;
	
			protected final Object doInBackground(Object aobj[])
			{
						return requestPay();
			}

			protected final void onPostExecute(Object obj)
			{
						Boolean flag = (Boolean)obj;
						// A false result skips the payment flow entirely and nothing is shown
						// here; the failure was only printed in requestPay.
						if(flag.booleanValue())
							try
							{
									switch(payType)
									{
									case 1:
												// Only when start returns true is the current
												// progress hidden and a new progress dialog stored
												// as the activity's loading dialog.
												if((new PayRequest()).start(PaylistActivity.getPayResult(activity).payInfo, PaylistActivity.getHandler(activity), 1, activity))
												{
															activity.hideProgress();
															PaylistActivity.setLoadingDialog(activity, DialogHelper.createProgressDialog(activity, null, activity.getString(R.string.operation_progressing), false));
												}
												break;

									case 2:
												// Type 2 hides the progress before calling startPay,
												// whatever that call returns.
												activity.hideProgress();

												String orderNo = PaylistActivity.getPayResult(activity).payInfo;
												// A non-zero return shows a confirm/cancel alert
												// whose buttons go to the two pay listeners built
												// with this task; zero shows nothing more here.
												if(PayCheck.startPay(activity, null, null, orderNo, "00") != 0)
												{
															AlertDialog.Builder builder = new AlertDialog.Builder(activity);
															builder.setIcon(R.drawable.alert).setTitle(R.string.notice).setMessage(R.string.pay_error_tip).setPositiveButton(R.string.dialog_confirm, new PayPositiveListener(this)).setNegativeButton(R.string.dialog_cancel, new PayNegativeListener(this));
															builder.create().show();
												}
												break;
									}
							}
							catch (Exception e)
							{
										// Any exception in either flow ends in the network-failed
										// toast.
										Toast.makeText(activity, R.string.network_connect_failed, Toast.LENGTH_SHORT).show();
							}
						
						super.onPostExecute(flag);
			}
			
			public PayAsyncTask(PaylistActivity activity, ActionItem payInfo, Context context, int payType)
			{
						super();
						this.activity = activity;
						this.payInfo = payInfo;
						this.context = context;
						this.payType = payType;
			}
			
			private Boolean requestPay()
			{
						boolean result = true;
						try
						{
									StringBuilder strbuilder = new StringBuilder();
									strbuilder.append(UrlBuilder.getBaseUrl(context, payInfo.siteKey));
									strbuilder.append("/pay/PayGet.");
									strbuilder.append(UrlBuilder.extension);
									strbuilder.append("?ActionID=");
									strbuilder.append(payInfo.actionId);
									strbuilder.append("&SourceID=");
									strbuilder.append(payInfo.sourceId);
									strbuilder.append("&ZID=");
									strbuilder.append(payInfo.zid);
									// extraParams is appended as it stands, right after the ZID
									// value, so it must carry its own separators.
									strbuilder.append(payInfo.extraParams);
									strbuilder.append("&PayType=");
									strbuilder.append(payType);
									strbuilder.append("&UIControl=");
									strbuilder.append(payInfo.uiControl);
									strbuilder.append(UrlBuilder.getCommonParams(context));
									boolean useCache;
									// A negative cacheMode turns the cache flag off; zero or above
									// turns it on, and the mode itself is passed through. Example:
									// cacheMode -1 gives useCache false.
									if(payInfo.cacheMode >= 0)
											useCache = true;
									else
											useCache = false;
									PaylistActivity.setPayResult(activity, new PayResult(HttpClient.request(context, strbuilder.toString(), payInfo.cacheMode, useCache, false)));
									// The reply is stored on the activity before its status is
									// read, so onPostExecute can read its payInfo.
									result = PaylistActivity.getPayResult(activity).status.success;
						}
						catch (Exception e)
						{
									e.printStackTrace();
									result = false;
						}
						return Boolean.valueOf(result);
			}
}
