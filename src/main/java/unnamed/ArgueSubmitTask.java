/*
 * Sends an argue message for an order to the server on a worker thread and acts on the JSON reply.
 * The GET URL is built from the base URL, the order's actionParam, the URL-encoded text of the
 * message field and the common params, and the reply's "StatusInfo" object becomes an
 * ActionGroup2. A failed status shows the returned message as a toast. A successful one sets
 * result 60235 and finishes the activity. Any exception shows the network-failure message instead.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.WeShopArgueActivity;

import org.json.JSONObject;

import java.net.URLEncoder;

final class ArgueSubmitTask implements Runnable
{
    private ArgueSubmitClickListener listener;

    ArgueSubmitTask(ArgueSubmitClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        try {
            // The message text is URL-encoded so spaces or ampersands typed by the user cannot
            // split the query string; actionParam goes in right after "?" without encoding.
            String url = UrlBuilder.getBaseUrl(this.listener.activity, "") + "/weshop/order/WsOrderArgue." + UrlBuilder.extension + "?" + WeShopArgueActivity.getOrder(this.listener.activity).actionParam + "&msg=" + URLEncoder.encode(WeShopArgueActivity.getMessageEdit(this.listener.activity).getText().toString()) + UrlBuilder.getCommonParams(this.listener.activity);

            final ActionGroup2 resultgroup = new ActionGroup2(new JSONObject(HttpClient.request(this.listener.activity, url, 0, true, false)).optJSONObject("StatusInfo"));
            // The dialog is dismissed before branching so it closes on both success and failure.
            WeShopArgueActivity.getProgressDialog(this.listener.activity).dismiss();
            if (!resultgroup.success) {
                // Toasts must be shown from the main thread
                this.listener.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(listener.activity, resultgroup.message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
            else {
                this.listener.activity.setResult(60235);
                this.listener.activity.finish();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            WeShopArgueActivity.getProgressDialog(this.listener.activity).dismiss();
            ActionDispatcher.showMessage(this.listener.activity, this.listener.activity.getString(R.string.network_connect_failed), null);
        }

    }
}
