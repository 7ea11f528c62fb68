// Stands in for the Alipay-style pay plug-in: it pays nothing. It answers on the handler that the
// user left without paying (resultStatus 6001), unless a test's own call to answerPaid said otherwise.
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

public final class PayRequest {

    private static boolean paid;
    /** The pay information of the last request. */
    public static String lastPayInfo;

    /** For a test only: the next answers say paid (9000). */
    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    public boolean start(String payInfo, Handler handler, int what, Activity activity) {
        lastPayInfo = payInfo;
        handler.sendMessage(Message.obtain(handler, what, "resultStatus={" + (paid ? "9000" : "6001") + "};memo={};result={" + payInfo + "}"));
        return true;
    }
}
