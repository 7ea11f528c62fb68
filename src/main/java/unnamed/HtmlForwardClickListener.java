package unnamed;

import android.view.View;

/**
 * A toolbar button of the HTML app mode: the page's history one step forward, if there is one.
 */
final class HtmlForwardClickListener implements View.OnClickListener {

    private final HtmlModeSetup setup;

    HtmlForwardClickListener(HtmlModeSetup setup) {
        this.setup = setup;
    }

    public void onClick(View v) {
        // canGoForward guards goForward, so a tap with no forward history does nothing.
        if (setup.host.activity.webview.canGoForward())
            setup.host.activity.webview.goForward();
    }
}
