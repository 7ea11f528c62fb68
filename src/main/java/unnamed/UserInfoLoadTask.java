/*
 * Loads the user's info in the background and then either shows it inline or opens a screen for
 * it, depending on mode. The constructor shows a progress dialog, doInBackground calls the API,
 * and onPostExecute acts on the response and then dismisses the dialog. A negative mode adds a
 * WeShopUserInfoView to the given container. Mode 0 starts BaseActivity with the info and action
 * details as extras, and mode 1 starts it for a result. A failed status or no response shows a
 * message instead.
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
import cn.zhui.client2060256.view.WeShopUserInfoView;

/**
 * 用户信息加载异步回调
 *
 */
public final class UserInfoLoadTask extends AsyncTask {

    /**
     * The context.
     */
    private Context context;

    /**
     * The progress dialog.
     */
    private ProgressDialog2 progressDialog;

    /**
     * The user info.
     */
    private UserInfoResponse userInfo;

    /**
     * The item.
     */
    private ActionItem item;

    /**
     * The intent.
     */
    private Intent intent;

    /**
     * The mode.
     */
    private int mode;

    /**
     * The inner item.
     */
    private InnerItem innerItem;

    /**
     * The container.
     */
    private LayoutRelative container;

    /**
     * The layout params.
     */
    private RelativeLayout.LayoutParams layoutParams;

    /**
     * The plus params.
     */
    private String plusParams;

    /**
     * User info load task.
     *
     * @param context
     * @param item
     * @param plusParams
     * @param mode
     * @param innerItem
     * @param container
     * @param layoutParams
     */
    public UserInfoLoadTask(Context context, ActionItem item,
                            String plusParams, int mode, InnerItem innerItem,
                            LayoutRelative container,
                            RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.item = item;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        this.plusParams = plusParams;
        // The dialog is shown as soon as the task is constructed, so construction belongs on the
        // UI thread, before execute.
        this.progressDialog = ProgressDialog2.create(context);
        this.progressDialog.show();
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // The response is also kept in the userInfo field, which onPostExecute passes to the view
        // or intent.
        return loadUserInfo();
    }

    @Override
    protected final void onPostExecute(Object result) {
        UserInfoResponse resp = (UserInfoResponse) result;
        // A null response means the API call threw, and it is reported as a request timeout below.
        if (resp != null) {
            if (resp.status.success) {
                // A negative mode shows the info inline: the view gets the caller's layout params
                // and is set up with the owning activity and the extra params.
                if (this.mode < 0) {
                    WeShopUserInfoView view = new WeShopUserInfoView(this.context);
                    view.setLayoutParams(this.layoutParams);
                    view.setup((BaseActivity) this.context, this.userInfo,
                            this.plusParams);
                    this.container.addView(view);
                } else {
                    // The intent carries the response, the extra params, the action item and its
                    // id fields, and the inner item, so the target screen needs no second request.
                    this.intent = new Intent(this.context,
                            BaseActivity.class);
                    this.intent.putExtra("UserInfo", this.userInfo);
                    this.intent.putExtra("PlusParams", this.plusParams);
                    this.intent.putExtra("ActionItem", this.item);
                    this.intent.putExtra("ZID", this.item.zid);
                    this.intent.putExtra("ActionID", this.item.actionId);
                    this.intent.putExtra("SourceID", this.item.sourceId);
                    this.intent.putExtra("ActionParam", this.item.actionParam);
                    this.intent.putExtra("InnerItem", this.innerItem);
                    // Without keepHistory, FLAG_ACTIVITY_NO_HISTORY keeps the new
                    // screen off the back stack.
                    if (!this.item.keepInHistory)
                        this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                    // Mode 0 starts the screen plainly; mode 1 starts it for a result with the
                    // fixed request code.
                    if (this.mode == 0) {
                        this.context.startActivity(this.intent);
                    } else if (this.mode == 1) {
                        ((Activity) this.context).startActivityForResult(this.intent, 60234);
                    }
                }
            } else {
                ActionDispatcher.showMessage(
                        (Activity) this.context, resp.status.message,
                        resp.status);
            }
        } else {
            ActionDispatcher.showMessage(
                    (Activity) this.context,
                    this.context.getString(R.string.request_timeout), null);
        }
        // The progress dialog is dismissed after every branch, including the failure messages.
        this.progressDialog.dismiss();
        super.onPostExecute(resp);
    }

    private UserInfoResponse loadUserInfo() {
        try {
            // Exceptions are printed and swallowed, leaving userInfo unchanged, which is still
            // null on a first run, so onPostExecute shows the timeout message.
            this.userInfo = Api.loadUserInfo(this.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.userInfo;
    }
}
