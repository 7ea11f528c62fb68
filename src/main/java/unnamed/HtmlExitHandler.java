package unnamed;

import android.app.AlertDialog;
import android.view.View;

/**
 * The exit button of the HTML app mode asks before it ends the app.
 */
final class HtmlExitHandler implements View.OnClickListener {

    final HtmlModeSetup setup;

    HtmlExitHandler(HtmlModeSetup setup) {
        this.setup = setup;
    }

    public void onClick(View v) {
        // The positive button hands on to HtmlExitDialogListener. The negative one only closes the
        // dialog.
        new AlertDialog.Builder(setup.host.activity).setIcon(2130837672).setTitle(2131165224).setMessage(2131165375)
                .setPositiveButton(2131165221, new HtmlExitDialogListener(this)).setNegativeButton(2131165222, null).show();
    }
}
