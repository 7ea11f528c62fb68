package cn.zhui.client2060256;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.OptionItem;
import unnamed.OptionListAdapter;
import unnamed.OptionListView;
import unnamed.ProgressDialog2;

/**
 * The options list, opened from the last cell of the home menu (extras "isExtends" and
 * "HideAccount") and from the user centre ("isFromUserInfo"): settings, the account (unless the
 * menu hides it) and the update check.
 */
public class OptionListActivity extends Activity {

    public ListView listView;
    /** The account row is hidden, so the rows after it take the next icon. */
    public boolean iconsShifted;
    public Handler handler;
    public boolean fromUserInfo;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.options);
        // The handler, the flags and the dialog are set before the layout is built, since the
        // layout gets the activity.
        handler = new Handler();
        // When HideAccount is set, loadOptions leaves the account row out.
        iconsShifted = getIntent().getBooleanExtra("HideAccount", false);
        fromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
        progressDialog = ProgressDialog2.create(this);
        setContentView(new OptionListView(this, this));
    }

    public static ProgressDialog getProgressDialog(OptionListActivity activity) {
        return activity.progressDialog;
    }

    /** Fills the list: settings (1), account (2) unless hidden, check update (3). */
    public static void loadOptions(OptionListActivity activity) {
        ArrayList items = new ArrayList();
        // Each row's code is fixed: 1 settings, 2 account, 3 update. Update keeps 3 when the
        // account row is missing, so a row's code does not follow its position.
        items.add(new OptionItem(activity, activity.getString(R.string.option_settings), 1));
        if (!activity.iconsShifted)
            items.add(new OptionItem(activity, activity.getString(R.string.option_account), 2));
        items.add(new OptionItem(activity, activity.getString(R.string.option_update), 3));
        activity.listView.setAdapter(new OptionListAdapter(activity, activity, items));
    }
}
