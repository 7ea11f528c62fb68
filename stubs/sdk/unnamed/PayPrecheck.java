// Stands in for the Alipay-style plug-in's check that its service is installed: it always is.
package unnamed;

import android.app.Activity;

public final class PayPrecheck {

    public PayPrecheck(Activity activity) {
    }

    public boolean check() {
        return true;
    }
}
