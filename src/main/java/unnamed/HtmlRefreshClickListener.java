package unnamed;

import android.view.View;

/**
 * The refresh button of the HTML app mode loads the page again. (A tap on it also goes back
 * or asks to exit: HtmlDragTouchListener.)
 */
final class HtmlRefreshClickListener implements View.OnClickListener {

    final HtmlModeSetup setup;

    HtmlRefreshClickListener(HtmlModeSetup setup) {
        this.setup = setup;
    }

    public void onClick(View v) {
        setup.host.activity.webview.reload();
    }
}
