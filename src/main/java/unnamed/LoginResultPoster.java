/*
 * Holds the login runnable and the server's answer; run reaches the activity through
 * runnable.listener.layout and toasts response.status.message for a short time.
 */
package unnamed;

import android.widget.Toast;

/** Shows why the server refused a login. */
final class LoginResultPoster implements Runnable {

    private final LoginRunnable runnable;
    private final LoginResponse response;

    LoginResultPoster(LoginRunnable runnable, LoginResponse response) {
        this.runnable = runnable;
        this.response = response;
    }

    public void run() {
        Toast.makeText(runnable.listener.layout.activity, response.status.message, Toast.LENGTH_SHORT).show();
    }
}
