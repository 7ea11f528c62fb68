/*
 * Fetches a shop location's details in the background, then either opens BaseActivity with them or
 * adds a WeShopAroundDetailView to a given container. The constructor shows a progress dialog at
 * once. doInBackground calls loadShopDetail, which builds the wslocdetails URL and parses the HTTP
 * reply. onPostExecute runs on the UI thread, picks the display path from mode and dismisses the
 * dialog. The reply is kept in a field, so a run that skips the request or throws hands null on.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.MyApplication;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.component.LayoutRelative;
import cn.zhui.client2060256.view.WeShopAroundDetailView;

/**
 * Uses the raw AsyncTask type, so the result arrives as Object and is cast back in onPostExecute.
 */
public final class AroundShopDetailTask extends AsyncTask
{
	private ActionItem actionItem;
	private Context context;
	private Intent intent;
	/**
	 * Modes 0 and 1 launch BaseActivity (1 for a result with request code 60234); a negative mode
	 * embeds the detail view into container instead.
	 */
	private int mode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private ProgressDialog2 progressDialog;
	private int shopId;
	/**
	 * Stays null until a request completes without throwing.
	 */
	private AroundShopDetailResponse result;

	@Override
	protected final Object doInBackground(Object[] params)
	{
		return loadShopDetail();
	}

	@Override
	protected final void onPostExecute(Object paramObject)
	{
		AroundShopDetailResponse response = (AroundShopDetailResponse)paramObject;
		// The response and its shopDetail must both be present; otherwise only a logged-in user
		// gets the timeout alert.
		if ((response != null) && (response.shopDetail != null))
		{
			if (this.mode >= 0){
				Logger.debug("AppDebug", "ActionHandle  shopDetail...." + this.actionItem.actionCode);
				Logger.debug("AppDebug", "ActionHandle  shopDetail...." + response);
				// Every value the opened screen needs is passed as an extra, including the whole
				// ActionItem and InnerItem.
				this.intent = new Intent(this.context, BaseActivity.class);
				this.intent.putExtra("AroundShopDetail", response.shopDetail);
				this.intent.putExtra("ActionItem", this.actionItem);
				this.intent.putExtra("ZID", this.actionItem.zid);
				this.intent.putExtra("ActionID", this.actionItem.actionId);
				this.intent.putExtra("SourceID", this.actionItem.sourceId);
				this.intent.putExtra("ActionParam", this.actionItem.actionParam);
				this.intent.putExtra("InnerItem", this.innerItem);
				// Without keepInHistory, the launched activity is not kept on the back stack once
				// the user leaves it.
				if (!this.actionItem.keepInHistory)
					this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				if (this.mode == 0){
					this.context.startActivity(this.intent);
				}else if (this.mode == 1){
					((Activity)this.context).startActivityForResult(this.intent, 60234);
				}
			}else{
				// The negative-mode path needs container and layoutParams to be non-null, and the
				// context to be a BaseActivity for the cast.
				WeShopAroundDetailView detailView = new WeShopAroundDetailView(this.context);
				detailView.setLayoutParams(this.layoutParams);
				detailView.showDetail((BaseActivity)this.context, response.shopDetail);
				this.container.addView(detailView);
			}
		}else if (MyApplication.loggedIn){
			// Without a login the login has had its notice. Casting the context to Activity
			// assumes the task was created with an Activity.
			ActionDispatcher.showMessage((Activity)this.context, this.context.getString(R.string.request_timeout), null);
		}

		// The dialog is dismissed here on every outcome, including runs where loadShopDetail
		// already dismissed it after an exception.
		this.progressDialog.dismiss();
		super.onPostExecute(paramObject);
	}

	/**
	 * paramInt1 becomes mode and paramInt2 the shop id; the dialog appears as soon as the task is
	 * built, before it runs.
	 */
	public AroundShopDetailTask(Context paramContext, ActionItem paramActionItem, int paramInt1, int paramInt2, InnerItem paramInnerItem, LayoutRelative paramLayoutRelative, RelativeLayout.LayoutParams paramLayoutParams)
	{
		this.actionItem = paramActionItem;
		this.context = paramContext;
		this.mode = paramInt1;
		this.innerItem = paramInnerItem;
		this.container = paramLayoutRelative;
		this.layoutParams = paramLayoutParams;
		// The shop id is sent as locId.
		this.shopId = paramInt2;
		this.progressDialog = ProgressDialog2.create(paramContext);
		this.progressDialog.show();
	}

	private AroundShopDetailResponse loadShopDetail()
	{
		try
		{
			// The request is sent only for a logged-in user; otherwise the login notice is shown
			// and result stays null.
			if (ImageUtils.checkLoggedIn(this.context))
			{
				String baseUrl = UrlBuilder.getBaseUrl(this.context, "");
				// For shopId 42, the URL is the base URL, then
				// /weshop/shoploc/wslocdetails.<extension>?locId=42, then the common parameters.
				String url = baseUrl + "/weshop/shoploc/wslocdetails." + UrlBuilder.extension + "?locId=" + this.shopId + UrlBuilder.getCommonParams(this.context);
				this.result = new AroundShopDetailResponse(HttpClient.request(this.context, url, 0, true, false));
			}else{
				ActionDispatcher.showMessage((Activity)this.context, this.context.getString(R.string.login_needed), null);
			}
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
			this.progressDialog.dismiss();
		}

		// Returns the field, which stays null if the user isn't logged in or the request fails;
		// only the failure gets the generic alert.
		return this.result;
	}
}
