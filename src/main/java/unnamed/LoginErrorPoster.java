package unnamed;

import android.widget.Toast;

import cn.zhui.client2060256.R;

/** Tells that a login could not reach the server. */
final class LoginErrorPoster implements Runnable {

    private final LoginRunnable runnable;

    LoginErrorPoster(LoginRunnable runnable, Exception error) {
        this.runnable = runnable;
    }

    /**
     * Shows the timeout message whatever the error was.
     */
    public void run() {
        Toast.makeText(runnable.listener.layout.activity, R.string.request_timeout, Toast.LENGTH_SHORT).show();
    }
}
