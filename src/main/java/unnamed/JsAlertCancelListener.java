package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.MyWebChromeClient;

/**
 * Closes a page's alert; the page went on when it was shown.
 */
final class JsAlertCancelListener implements DialogInterface.OnClickListener {

    JsAlertCancelListener(MyWebChromeClient client) {
    }

    /**
     * It only dismisses the dialog, because the page's JS result was already cancelled when the
     * alert was shown.
     */
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
