/*
 * Runs on the UI thread when the phone login response is unsuccessful, and briefly toasts the
 * response's status message.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2060256.view.WeShopLoginView;

final class LoginFailureRunnable implements Runnable {
    private LoginRequestRunnable outer;
    private LoginResponse result;

    LoginFailureRunnable(LoginRequestRunnable outer, LoginResponse result){
        this.outer = outer;
        this.result = result;
    }
    @Override
    public final void run() {
        Toast.makeText(WeShopLoginView.getActivity(this.outer.outer.page),this.result.status.message, Toast.LENGTH_SHORT).show();
    }
}
