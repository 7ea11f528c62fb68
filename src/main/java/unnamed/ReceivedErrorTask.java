package unnamed;

import android.widget.Toast;

/** Tells the user that a page of the content view failed to load. */
final class ReceivedErrorTask implements Runnable {

    private final ContentWebViewClient client;
    private final String description;

    ReceivedErrorTask(ContentWebViewClient client, String description) {
        this.client = client;
        this.description = description;
    }

    @Override
    public final void run() {
        // Toast.makeText needs a thread with a Looper, so this Runnable must run on the main
        // thread.
        Toast.makeText(client.view.context, description, Toast.LENGTH_LONG).show();
    }
}
