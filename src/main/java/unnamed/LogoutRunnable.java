/*
 * Worker-thread body of logout. It requests the logout endpoint with the shared extension and
 * common parameters. It then reads the reply's StatusInfo object into a status group and posts a
 * success or failure runnable to the activity's handler.
 */
package unnamed;

import org.json.JSONObject;

import cn.zhui.client2060256.OptionListActivity;

final class LogoutRunnable implements Runnable
{
			final LogoutConfirmListener	parent;
			
			LogoutRunnable(LogoutConfirmListener parent)	
			{
						this.parent = parent;
			}
			
			public final void run()
			{
						try
						{
									OptionListActivity activity = parent.parent.adapter.activity;
									StringBuilder strbuild = new StringBuilder();
									strbuild.append(UrlBuilder.getBaseUrl(activity, ""));
									strbuild.append("/weshop/login/WsUserLogout.");
									strbuild.append(UrlBuilder.extension);
									strbuild.append("?");
									strbuild.append(UrlBuilder.getCommonParams(activity));
									// The reply must parse as a JSON object; a parse error or
									// request failure goes to the catch below and is treated as a
									// failed logout.
									ActionGroup2 result = new ActionGroup2(new JSONObject(HttpClient.request(activity, strbuild.toString(), 0, true, false)).optJSONObject("StatusInfo"));
									if(result.success)
										parent.parent.adapter.activity.handler.post(new LogoutSuccessRunnable(this));
									else
										parent.parent.adapter.activity.handler.post(new LogoutFailRunnable(this));
						}
						catch(Exception e)
						{
									// An exception fails the logout too, which closes the progress
									// dialog shown by the confirm listener.
									e.printStackTrace();
									parent.parent.adapter.activity.handler.post(new LogoutFailRunnable(this));
						}
			}
}
