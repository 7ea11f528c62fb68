/*
 * Runs off the UI thread to ask the server's update endpoint for the latest version, then hands
 * the outcome to the activity's handler so that dialogs and messages are shown on the handler's
 * thread. A successful status posts an update dialog runnable with a composed message and the
 * download URL. An unsuccessful status posts a failure runnable that carries the result, and any
 * exception posts an error runnable.
 */
package unnamed;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.OptionListActivity;

final class CheckUpdateTask implements Runnable
{
			final UpdateRowClickListener	parent;
			
			CheckUpdateTask(UpdateRowClickListener parent)
			{
						this.parent = parent;
			}
			
			public final void run()
			{
						try
						{
									final OptionListActivity activity = parent.adapter.activity;
									StringBuilder appBuilder = new StringBuilder();
									appBuilder.append(UrlBuilder.getBaseUrl(activity, ""));
									appBuilder.append("/utility/Update.");
									appBuilder.append(UrlBuilder.extension);
									appBuilder.append("?");
									appBuilder.append(UrlBuilder.getCommonParams(activity));
									// The URL is the base URL, then "/utility/Update.", then the
									// shared extension, then "?", then the common parameters.
									final UpdateResult result = new UpdateResult(HttpClient.request(activity, appBuilder.toString(), 0, true, true));
									if(result.status.success)
									{
												StringBuilder stringbuilder = new StringBuilder();
												// The message has three labelled lines: the current
												// version, the new version from the reply, then the
												// update notes. Each label is followed by a
												// full-width colon.
												String msg = stringbuilder.append(parent.adapter.activity.getString(R.string.current_version)).append("：")
												.append(parent.adapter.activity.getString(R.string.version_name)).append("\n")
												.append(parent.adapter.activity.getString(R.string.new_version)).append("：").append(result.latestVersion).append("\n")
												.append(parent.adapter.activity.getString(R.string.update_notes)).append("：").append(result.updateInfo).toString();
												
												String url = result.downloadUrl;
												parent.adapter.activity.handler.post(new UpdateDialogRunnable(this, msg, url));
												return;
									}
									else
									{
												parent.adapter.activity.handler.post(new UpdateFailRunnable(this, result));
									}
						}
						catch(Exception e)
						{
									parent.adapter.activity.handler.post(new UpdateErrorRunnable(this, e));
						}
			}
}
