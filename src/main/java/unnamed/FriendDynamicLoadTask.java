/*
 * Fetches friend dynamics through Api.getFriendDynamics with arguments 1 and 20 on a background
 * thread while a progress dialog shows. On success, mode 0 starts BaseActivity with the list and
 * the action's fields. Mode 1 starts it for a result under 0xeb4a. A negative mode instead builds
 * a WeShopFriendDynamicView and adds it to the container. A failed status shows its message, a
 * null result shows RequestFailed, and the dialog is dismissed afterwards.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.component.LayoutRelative;
import cn.zhui.client2060256.view.WeShopFriendDynamicView;

public final class FriendDynamicLoadTask extends
		AsyncTask {
	private Context context;
	/**
	 * Set by fetchDynamic on the background thread and read in onPostExecute; the result argument
	 * passed there is the same object.
	 */
	private FriendDynamicList result;
	private int mode;
	private ActionItem actionItem;
	private InnerItem innerItem;
	private Intent intent;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;

	private ProgressDialog2 progressDialog;

	@Override
	protected final Object doInBackground(
			final Object[] params) {
		return this
				.fetchDynamic();
	}

	@Override
	protected final void onPostExecute(
			final Object result) {
		if (this.result != null) {
			if (this.result.status.success) {
				if (this.mode >= 0) {
					this.intent = new Intent(
							this.context,
							BaseActivity.class);
					this.intent
							.putExtra(
									"FriendDynamicList",
									this.result);
					this.intent
							.putExtra("ActionItem",
									this.actionItem);
					this.intent
							.putExtra("ZID",
									this.actionItem.zid);
					this.intent
							.putExtra(
									"ActionID",
									this.actionItem.actionId);
					this.intent
							.putExtra(
									"SourceID",
									this.actionItem.sourceId);
					this.intent
							.putExtra(
									"ActionParam",
									this.actionItem.actionParam);
					this.intent
							.putExtra("InnerItem",
									this.innerItem);
					// setFlags replaces any flags set earlier on the intent rather than adding to
					// them.
					if (!this.actionItem.keepInHistory) {
						this.intent
								.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if (this.mode == 0) {
						this.context
								.startActivity(this.intent);
					} else if (this.mode == 1) {
						((Activity) this.context)
								.startActivityForResult(
										this.intent,
										0xeb4a);
					}
				} else {
					final WeShopFriendDynamicView v = new WeShopFriendDynamicView(
							this.context);
					v.setLayoutParams(this.layoutParams);
					// The context is cast to BaseActivity here and to Activity elsewhere, so the
					// task needs an Activity context.
					v.setData((BaseActivity) this.context,
							this.result);
					this.container.addView(v);
				}

			} else {
				ActionDispatcher
						.showMessage((Activity) this.context,
								this.result.status.message,
								this.result.status);
			}
		} else {
			ActionDispatcher.showMessage(
					(Activity) this.context,
					this.context
							.getString(R.string.RequestFailed),
					null);
		}
		this.progressDialog.dismiss();
		super.onPostExecute(result);
	}

	public FriendDynamicLoadTask(
			final Context context,
			final ActionItem actionItem, final int mode,
			final InnerItem innerItem,
			final LayoutRelative container,
			final RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		// The dialog shows as soon as the task is built, before execute is called.
		this.progressDialog = ProgressDialog2
				.create(context);
		this.progressDialog.show();
	}

	private FriendDynamicList fetchDynamic() {
		try {
			this.result = Api
					.getFriendDynamics(this.context, 1, 20);
		} catch (Exception e) {
			e.printStackTrace();
			this.progressDialog.dismiss();
		}
		return this.result;
	}
}
