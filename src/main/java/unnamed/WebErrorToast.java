package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.widget.Toast;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopAroundDetailView;

/**
 * The Class WebErrorToast.浏览器错误提示
 */
final class WebErrorToast implements Runnable {
    /**
     * The client.网络请求监听器
     */
    private AroundWebViewClient client;
    /**
     * The description.描述信息
     */
    private String message;

    /**
     * Instantiates a new web error toast.
     *
     * @param client  網絡請求監聽器
     * @param message 描述信息
     */
    WebErrorToast(final AroundWebViewClient client, final String message) {
        // Keeps the client to reach the detail view's activity when the toast runs.
        this.client = client;
        this.message = message;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.FROYO)
    public final void run() {
        // Shows the delete_exception string, then a colon and the description from the web view,
        // for a long duration.
        Toast.makeText(WeShopAroundDetailView.getActivity(this.client.detailView), WeShopAroundDetailView.getActivity(this.client.detailView).getString(R.string.delete_exception) + ": " + this.message, Toast.LENGTH_LONG).show();
    }
}
