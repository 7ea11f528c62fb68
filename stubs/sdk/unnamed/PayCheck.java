// Stands in for the UnionPay-style pay plug-in: it pays nothing. startPay answers 0 (the plug-in
// took the request, and the user comes back unpaid), or -1 while the plug-in is not installed.
package unnamed;

import android.app.Activity;

public final class PayCheck {

    /** Whether the plug-in counts as installed. */
    public static boolean installed = true;
    /** The pay information of the last request. */
    public static String lastPayInfo;

    public static int startPay(Activity activity, String spId, String sysProvider, String payInfo, String mode) {
        if (!installed)
            return -1;
        lastPayInfo = payInfo;
        return 0;
    }

    public static void installPlugin(Activity activity) {
        installed = true;
    }
}
