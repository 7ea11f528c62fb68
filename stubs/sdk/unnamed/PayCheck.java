// Stands in for the UnionPay-style pay plug-in: it pays nothing. startPay takes the request (0) and
// opens the plug-in's screen for a result (request code 0), which closes at once with pay_result
// "cancel", unless a test's own call to answerPaid said otherwise; it answers -1 while the plug-in
// is not installed.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public final class PayCheck {

    private static boolean paid;
    /** Whether the plug-in counts as installed. */
    public static boolean installed = true;
    /** The pay information of the last request. */
    public static String lastPayInfo;

    /** For a test only: the next answers say paid ("success"). */
    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    public static int startPay(Activity activity, String spId, String sysProvider, String payInfo, String mode) {
        if (!installed)
            return -1;
        lastPayInfo = payInfo;
        activity.startActivityForResult(new Intent(activity, Screen.class), 0);
        return 0;
    }

    public static void installPlugin(Activity activity) {
        installed = true;
    }

    /** The plug-in's screen: it closes at once with its answer. */
    public static class Screen extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setResult(RESULT_OK, new Intent().putExtra("pay_result", paid ? "success" : "cancel"));
            finish();
        }
    }
}
