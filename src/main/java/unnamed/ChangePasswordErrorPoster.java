package unnamed;

import android.widget.Toast;

import cn.zhui.client2060256.R;

/** Tells that a password change could not reach the server. */
final class ChangePasswordErrorPoster implements Runnable {

    private final ChangePasswordRunnable runnable;

    /**
     * The error is not kept, so every failure shows the same timeout message.
     */
    ChangePasswordErrorPoster(ChangePasswordRunnable runnable, Exception error) {
        this.runnable = runnable;
    }

    public void run() {
        Toast.makeText(runnable.listener.layout.activity, R.string.request_timeout, Toast.LENGTH_SHORT).show();
    }
}
