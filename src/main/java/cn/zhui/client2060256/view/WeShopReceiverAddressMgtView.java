package cn.zhui.client2060256.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.Api;
import unnamed.ProgressDialog2;
import unnamed.ReceiverAddressAdapter;
import unnamed.ReceiverListResponse;

/**
 * The saved receiver addresses (action 210), loaded from the server: a row's "use" link hands the
 * address back to the screen that asked for one (result 10002), its "details" link opens the
 * address (action 200004). A new address is added through the address form (action 211). The list
 * loads again when a screen opened from here closes.
 */
public class WeShopReceiverAddressMgtView extends LinearLayout {

    private BaseActivity activity;
    private Dialog dialog;
    /**
     * The worker thread in reload posts its result here, so views are only touched on the main
     * thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private ReceiverListResponse receivers;
    private final ListView listView;
    private final Button addButton;

    public WeShopReceiverAddressMgtView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        addButton = new Button(context);
        addButton.setText(R.string.address_add_title);
        addView(addButton, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        listView = new ListView(context);
        addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void load(BaseActivity act, ActionItem item) {
        activity = act;
        dialog = ProgressDialog2.create(act);
        act.setActionBarTitle(act.getString(R.string.address_mgt_title));
        addButton.setOnClickListener(v -> {
            Intent intent = new Intent(act, BaseActivity.class);
            intent.putExtra("IsModify", false);
            // IsFirst is true only once a load has succeeded with no addresses. Before that,
            // receivers is null and IsFirst is false.
            intent.putExtra("IsFirst", receivers != null && receivers.a.isEmpty());
            ActionItem add = new ActionItem();
            add.actionCode = 211;
            intent.putExtra("ActionItem", add);
            act.startActivityForResult(intent, 60234);
        });
        // Any result for request 60234 reloads the list, whatever its result code, since an
        // address may have been added or changed.
        act.activityResultCallback = (requestCode, resultCode, data) -> {
            if (requestCode == 60234)
                reload();
        };
        reload();
    }

    /** Loads the addresses from the server; a failure shows its message and keeps the rows. */
    private void reload() {
        dialog.show();
        new Thread(() -> {
            try {
                ReceiverListResponse response = Api.loadReceivers(activity);
                // receivers is set before the adapter is made, so the adapter can read the new
                // rows through getReceivers. Both steps run on the main thread.
                uiHandler.post(() -> {
                    if (response.status.success) {
                        receivers = response;
                        listView.setAdapter(new ReceiverAddressAdapter(this, activity));
                    } else
                        ActionDispatcher.showMessage(activity, response.status.message, response.status);
                });
            } catch (Exception e) {
                e.printStackTrace();
                ActionDispatcher.showMessage(activity, activity.getString(R.string.request_timeout), null);
            }
            // This runs after both success and failure, so the dialog does not stay open. On
            // success it may run before the posted update has run.
            dialog.dismiss();
        }).start();
    }

    public static ListView getListView(WeShopReceiverAddressMgtView v) {
        return v.listView;
    }

    public static Dialog getLoadingDialog(WeShopReceiverAddressMgtView v) {
        return v.dialog;
    }

    /** The loaded addresses: its field a holds them (ReceiverInfo). */
    public static ReceiverListResponse getReceivers(WeShopReceiverAddressMgtView v) {
        return v.receivers;
    }
}
