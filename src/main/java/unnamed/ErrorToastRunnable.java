package unnamed;

import android.widget.Toast;

/**
 * Tells that the embedded web view's page failed, with the web view's description.
 */
final class ErrorToastRunnable implements Runnable {

    private final WebViewClientImpl client;
    private final String description;

    ErrorToastRunnable(WebViewClientImpl client, String description) {
        this.client = client;
        this.description = description;
    }

    public void run() {
        // A Toast needs a looper thread, so this must run on the UI thread.
        Toast.makeText(client.webView.context, description, Toast.LENGTH_LONG).show();
    }
}
