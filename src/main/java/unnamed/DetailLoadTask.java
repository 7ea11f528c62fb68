/*
 * Fetches a product's detail off the main thread and passes the outcome to the page view.
 * doInBackground calls Api.loadItemDetail with the stored param, and onPostExecute hands whatever
 * came back to WeShopDetailPageView.showDetail on the main thread.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import cn.zhui.client2060256.component.LayoutRelative;
import cn.zhui.client2060256.view.WeShopDetailPageView;

/** Loads the product of the query param and shows it in the product page (the container). */
public final class DetailLoadTask extends AsyncTask {

    private final Context context;
    private final LayoutRelative container;
    private final String param;

    public DetailLoadTask(Context context, LayoutRelative container, InnerItem inner, String param) {
        this.context = context;
        this.container = container;
        this.param = param;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            return Api.loadItemDetail(context, param);
        } catch (Exception e) {
            // Any exception is returned as the result instead of thrown, so showDetail receives
            // either the loaded value or the Exception and has to tell them apart.
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        WeShopDetailPageView.showDetail((WeShopDetailPageView) container, result);
    }
}
