/*
 * AsyncTask that shows a progress dialog as soon as it is built, then fetches the first page of a
 * list in the background. In onPostExecute, the mode decides the result: a non-negative mode opens
 * BaseActivity with the result and the item's fields as extras, and a negative mode embeds a
 * CListView in the given container. Failures show either the server's message or a timeout
 * message.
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
import cn.zhui.client2060256.view.CListView;

public final class ItemListLoadTask extends AsyncTask {
    private Context context;

    private ActionItem item;

    private InnerItem innerItem;

    /**
     * 0 starts the activity and 1 starts it for result; both are non-negative values. Any negative
     * value embeds the list inline instead.
     */
    private int mode;

    private LayoutRelative container;

    private Intent intent;

    private ProgressDialog2 progressDialog;

    private RelativeLayout.LayoutParams layoutParams;

    private ListResult result;

    public ItemListLoadTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative layoutRelative, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.item = actionItem;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = layoutRelative;
        this.layoutParams = layoutParams;
        this.progressDialog = ProgressDialog2.create(context);
        this.progressDialog.show();
    }

    /**
     * The item's actionParam is appended raw after "?", so it must already be in query form; the
     * page is always 1 with a size of 20. On an exception the result stays null and the dialog is
     * dismissed here.
     */
    private ListResult loadList() {
        try {
            Context localContext = this.context;
            String actionItemParams = this.item.actionParam;
            StringBuilder url = new StringBuilder();
            url.append(UrlBuilder.getBaseUrl(localContext, ""));
            url.append("/weshop/item/WsItemFavList");
            url.append(".").append(UrlBuilder.extension);
            url.append("?").append(actionItemParams);
            url.append("&CurrentPage=1&PageSize=20");
            url.append(UrlBuilder.getCommonParams(localContext));
            this.result = new ListResult(HttpClient.request(localContext, url.toString(), 0, true, false));
        } catch (Exception e) {
            e.printStackTrace();
            this.progressDialog.dismiss();
        }
        // Returns the field, which onPostExecute reads directly instead of using its argument.
        return this.result;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        // A null result means the request threw, and it is reported as a timeout.
        if (this.result != null) {
            if (this.result.status.success) {
                if (this.mode >= 0) {
                    this.intent = new Intent(this.context, BaseActivity.class);
                    this.intent.putExtra("ListInfo", this.result);
                    this.intent.putExtra("ActionItem", this.item);
                    this.intent.putExtra("ZID", item.zid);
                    this.intent.putExtra("ActionID", item.actionId);
                    this.intent.putExtra("SourceID", item.sourceId);
                    this.intent.putExtra("ActionParam", item.actionParam);
                    this.intent.putExtra("InnerItem", this.innerItem);
                    // Items not kept in history open with FLAG_ACTIVITY_NO_HISTORY.
                    if (!item.keepInHistory)
                        this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    if (this.mode == 0) {
                        context.startActivity(this.intent);
                    } else if (this.mode == 1) {
                        ((Activity) context).startActivityForResult(intent, 60234);
                    }
                } else {
                    // Inline mode casts the context to BaseActivity and needs both the container
                    // and the layout params.
                    CListView listView = new CListView(this.context);
                    listView.setLayoutParams(layoutParams);
                    listView.load(((BaseActivity) this.context), this.item, this.result);
                    this.container.addView(listView);
                }
            } else {
                // A failed status passes both its message and the status object to the dispatcher.
                ActionDispatcher.showMessage((Activity) context, this.result.status.message, this.result.status);
            }
        } else {
            ActionDispatcher.showMessage((Activity) context, context.getString(R.string.request_timeout), null);
        }
        // The dialog is dismissed on every outcome of onPostExecute.
        this.progressDialog.dismiss();
        super.onPostExecute(obj);
    }

    @Override
    protected final Object doInBackground(Object[] arg0) {
        return this.loadList();
    }
}
