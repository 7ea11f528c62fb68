package unnamed;

/**
 * The embedded web view's page has loaded: its title becomes the screen's title.
 */
final class PageFinishedRunnable implements Runnable {

    private final WebViewClientImpl client;

    PageFinishedRunnable(WebViewClientImpl client) {
        this.client = client;
    }

    public void run() {
        // An empty title keeps the screen's current title; OrgTitle must not be null.
        if (!client.webView.OrgTitle.equals(""))
            client.webView.context.setTitle(client.webView.OrgTitle);
    }
}
