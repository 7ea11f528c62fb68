/*
 * Fetches the shop block in the background, using the action parameter read from the activity at
 * construction. On the UI thread it hands a successful DetailPage to
 * WeShopDetailPageView.showShop.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopDetailPageView;

/** Loads the shop block of the activity's product and shows it in the activity's product page. */
public final class DetailExtraLoadTask extends AsyncTask {

    private final BaseActivity activity;
    private final String param;

    public DetailExtraLoadTask(BaseActivity activity) {
        this.activity = activity;
        param = activity.actionItem.actionParam;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            return Api.loadItemShop(activity, param);
        } catch (Exception e) {
            Logger.debug("ZhuiDebug", "shop block: " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        WeShopDetailPageView view = (WeShopDetailPageView) activity.findViewById(R.id.detail_page);
        // Nothing is shown if the page view is not found, the load failed, or the server reported
        // failure.
        if (view != null && result != null && ((DetailPage) result).status.success)
            WeShopDetailPageView.showShop(view, (DetailPage) result);
    }
}
