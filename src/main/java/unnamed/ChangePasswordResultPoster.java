/*
 * A Runnable that shows a given message as a short toast, for posting to a handler from a worker
 * thread. One constructor takes its context from the password-change runnable's layout activity,
 * the other takes it directly.
 */
package unnamed;

import android.widget.Toast;

/** Shows the server's message on a password or user-name change. */
final class ChangePasswordResultPoster implements Runnable {

    private final android.content.Context context;
    private final String message;

    ChangePasswordResultPoster(ChangePasswordRunnable runnable, String message) {
        this(runnable.listener.layout.activity, message);
    }

    ChangePasswordResultPoster(android.content.Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public void run() {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
