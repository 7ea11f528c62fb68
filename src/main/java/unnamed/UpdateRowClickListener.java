package unnamed;

import android.view.View;

/** The update row of the options list: asks the server for a newer version. */
final class UpdateRowClickListener implements View.OnClickListener {

    final OptionListAdapter adapter;

    UpdateRowClickListener(OptionListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
        // A new thread on each tap, so taps in a row start separate checks.
        new Thread(new CheckUpdateTask(this)).start();
    }
}
