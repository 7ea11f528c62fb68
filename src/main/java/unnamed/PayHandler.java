/*
 * Receives messages carrying a payment result string on the handler's thread, and only what == 1
 * is handled. It pulls the resultStatus value out of the string and runs PayStatusParser.verify
 * with the verify key from the stored pay result. Then it shows an alert, or it sets the activity
 * result and finishes when the status is {9000}, or it looks up a string resource named after the
 * status code for the alert. Other message codes go straight to the base handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client2060256.PaylistActivity;

public final class PayHandler extends Handler
{
			private PaylistActivity activity;
			
			public PayHandler(PaylistActivity activity)
			{
						this.activity = activity;
			}
	
			public final void handleMessage(Message msg)
			{
						try
						{
									String status = ((String)msg.obj);
									switch(msg.what)
									{
									case 1:
												activity.hideProgress();
												try
												{
															// Extract the resultStatus value, braces included
															int k = status.indexOf("resultStatus=");
															int l = k + "resultStatus=".length();
															// Example: for "a;resultStatus={1234};b", l points
															// at the opening brace, i1 at the next closing
															// brace, and resultStatus becomes "{1234}".
															int i1 = status.indexOf("}", l);
															String resultStatus = status.substring(l, i1 + 1);
															// A verify return of 1 takes precedence over any
															// status, {9000} included.
															if(new PayStatusParser(status).verify(PaylistActivity.getPayResult(activity).verifyKey) == 1)
																		DialogHelper.showAlert(activity, activity.getString(2131165224), activity.getResources().getString(2131165416), android.R.drawable.ic_dialog_alert);
															else
															if(resultStatus.equals("{9000}"))
															{
																		activity.setResult(activity.action.uiControl);
																		activity.finish();
															} else
															{
																		// The braces are stripped for the resource name:
																		// "{1234}" gives "alpay_error_1234".
																		String key = (new StringBuilder()).append("alpay_error_").append(resultStatus.substring(1, resultStatus.length() - 1)).toString();
																		// getIdentifier returns 0 when no such string
																		// exists; getString(0) then throws, and the catch
																		// below shows the raw status instead.
																		int id = activity.getResources().getIdentifier(key, "string", activity.getPackageName());
																		DialogHelper.showAlert(activity, activity.getString(2131165224), activity.getString(id), 2130837752);
															}
												}
												catch(Exception e2)
												{
															e2.printStackTrace();
															// Any parse or lookup failure falls back to an alert
															// with the raw result string as its message.
															DialogHelper.showAlert(activity, activity.getString(2131165224), status, 2130837752);
												}
												break;
									}
									
									super.handleMessage(msg);
						}
						catch (Exception e1)
						{
									// A non-String obj fails the cast and is only printed, which
									// also skips super.handleMessage.
									e1.printStackTrace();
						}
			}
}
