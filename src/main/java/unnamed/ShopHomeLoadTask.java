/*
 * Fetches a shop's home data in the background, then either opens it in a new BaseActivity or
 * shows it inside a given container. The constructor shows a progress dialog at once.
 * doInBackground requests the wsindex URL built from the action item's actionParam and parses it
 * into a ShopHomeResult. onPostExecute then uses that stored result to choose the outcome and
 * closes the dialog. A failed request or parse leaves the result null and shows a load failure
 * message, while a server refusal shows its status message.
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
import cn.zhui.client2060256.view.WeShopShopHomeView;

public final class ShopHomeLoadTask extends AsyncTask {
    /**
     * Supplies the query string and the ZID, ActionID, SourceID and ActionParam extras.
     */
    private ActionItem actionItem = null;
    private InnerItem innerItem = null;
    /**
     * container and layoutParams are used only when target is below 0.
     */
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams = null;
    private Context context;
    private Intent intent;
    /**
     * Set by loadShopHome in the background and read in onPostExecute, where it is the same object
     * as the argument passed in.
     */
    private ShopHomeResult result;
    private ProgressDialog2 progressDialog = null;
    // below 0 the shop home is shown inside the container, 0 starts an activity, 1 starts it for a result
    private int target;

    public ShopHomeLoadTask(Context context, ActionItem actionItem, int target, InnerItem innerItem,
            LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = actionItem;
        this.target = target;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        this.progressDialog = ProgressDialog2.create(context);
        this.progressDialog.show();
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return this.loadShopHome();
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (this.result != null) {
            if (this.result.status.success) {
                if (this.target >= 0) {
                    this.intent = new Intent(this.context, BaseActivity.class);
                    this.intent.putExtra("ShopHomeIndex", this.result);
                    this.intent.putExtra("ActionItem", this.actionItem);
                    this.intent.putExtra("ZID", this.actionItem.zid);
                    this.intent.putExtra("ActionID", this.actionItem.actionId);
                    this.intent.putExtra("SourceID", this.actionItem.sourceId);
                    this.intent.putExtra("ActionParam", this.actionItem.actionParam);
                    this.intent.putExtra("InnerItem", this.innerItem);
                    // Without keepInHistory the new activity is flagged NO_HISTORY, so it does not
                    // stay in the back stack once the user leaves it.
                    if (!this.actionItem.keepInHistory) {
                        this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }

                    // A target above 1 builds the intent but starts nothing.
                    if (this.target == 0) {
                        this.context.startActivity(this.intent);
                    } else if (this.target == 1) {
                        ((Activity) this.context).startActivityForResult(this.intent, 60234);
                    }
                } else {
                    // This branch casts the context to BaseActivity and the message branches cast
                    // it to Activity, so the task needs an activity context.
                    WeShopShopHomeView homeView = new WeShopShopHomeView(this.context);
                    homeView.setLayoutParams(this.layoutParams);
                    homeView.bind((BaseActivity) this.context, this.actionItem, this.result);
                    this.container.addView(homeView);
                }
            } else {
                ActionDispatcher.showMessage((Activity) this.context, this.result.status.message, this.result.status);
            }
        } else {
            ActionDispatcher.showMessage((Activity) this.context,
                    this.context.getString(R.string.NetworkConnectionFile_Load_Fail), null);
        }

        this.progressDialog.dismiss();
        super.onPostExecute(result);
    }

    private ShopHomeResult loadShopHome() {
        try {
            String query = this.actionItem.actionParam;
            // With an actionParam of "sid=7" the URL is the base URL, then
            // "/weshop/shop/wsindex.", the extension, "?sid=7" and the common parameters.
            String url = UrlBuilder.getBaseUrl(this.context, "") + "/weshop/shop/wsindex." + UrlBuilder.extension
                    + "?" + query + UrlBuilder.getCommonParams(this.context);
            String res = HttpClient.request(this.context, url, 0, true, false);
            this.result = new ShopHomeResult(res);
        } catch (Exception e) {
            e.printStackTrace();
            this.progressDialog.dismiss();
        }

        return this.result;
    }
}
