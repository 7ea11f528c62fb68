/*
 * Opens the shop list in two steps. doInBackground asks Api for the districts off the main thread.
 * onPostExecute then runs on the main thread and either shows a message or starts ShopListLoadTask
 * for page 1 with those districts. Item, mode, innerItem, container and layoutParams are only
 * carried through to that task unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2060256.component.LayoutRelative;

/**
 * Opens the nearby shops: fetches the districts, then the first page of the first district's
 * shops (ShopListLoadTask), which opens the list as mode says.
 */
public final class ShopRequestTask extends AsyncTask {
    private final Context context;
    private final ActionItem item;
    private final int mode;
    private final InnerItem innerItem;
    private final LayoutRelative container;
    private final RelativeLayout.LayoutParams layoutParams;

    public ShopRequestTask(Context context, ActionItem item, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.item = item;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Any failure, network or parsing, becomes null, which onPostExecute turns into the
        // message of a fixed string resource.
        try {
            return Api.loadDistricts(context);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object o) {
        // context must be an Activity, since both message branches cast it.
        DistrictListResult result = (DistrictListResult) o;
        // Only a reply whose status is success goes on to load shops.
        if (result == null)
            ActionDispatcher.showMessage((Activity) context, context.getString(2131165199), null);
        else if (!result.status.success)
            ActionDispatcher.showMessage((Activity) context, result.status.message, result.status);
        else
            new ShopListLoadTask(context, item, mode, result.districts, 1, innerItem, container, layoutParams).execute();
    }
}
