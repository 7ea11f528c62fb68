package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client2060256.R;

/** The account row of the options list: a dialog to manage the account or to log out. */
final class AccountRowClickListener implements View.OnClickListener {

    final OptionListAdapter adapter;

    AccountRowClickListener(OptionListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
        // Manage account is the positive button and Log out the neutral one. No closes the dialog
        // without doing anything.
        new AlertDialog.Builder(adapter.activity).setIcon(R.drawable.alert).setTitle(R.string.option_account)
                .setPositiveButton(R.string.manageaccount, new OpenManageAccountListener(this))
                .setNeutralButton(R.string.logout, new LogoutConfirmListener(this))
                .setNegativeButton(R.string.no, null).show();
    }
}
