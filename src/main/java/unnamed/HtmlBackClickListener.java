package unnamed;

import android.view.View;

/**
 * A toolbar button of the HTML app mode: the page's history one step back, if there is one.
 */
final class HtmlBackClickListener implements View.OnClickListener {

    private final HtmlModeSetup setup;

    HtmlBackClickListener(HtmlModeSetup setup) {
        this.setup = setup;
    }

    public void onClick(View v) {
        // canGoBack guards goBack, so a tap on the first page does nothing.
        if (setup.host.activity.webview.canGoBack())
            setup.host.activity.webview.goBack();
    }
}
