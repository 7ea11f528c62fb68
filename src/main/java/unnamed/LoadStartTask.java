package unnamed;

/** Shows the progress dialog while a reload link loads the content again. */
final class LoadStartTask implements Runnable {

    private final ContentWebViewClient client;

    LoadStartTask(ContentWebViewClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        // It shows only while the view still loads, so a load that has already ended brings up no
        // dialog.
        if (client.view.loading)
            client.view.progressDialog.show();
    }
}
