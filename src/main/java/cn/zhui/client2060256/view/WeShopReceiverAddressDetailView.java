/*
 * Shows one saved receiver address once bind has run, and redraws it when an edited address comes
 * back. bind sets the activity, loading dialog and the two button listeners, which receive this
 * view and read its activity, dialog, handler and shown address back through the static accessors.
 * bind also installs the activity's result callback, so request 60234 with result 10001 passes the
 * returned ReceiverInfo to show. show records that address as the current one before filling the
 * fields.
 */
package cn.zhui.client2060256.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;

import unnamed.ProgressDialog2;
import unnamed.ReceiverAddressDetailSaveClickListener;
import unnamed.ReceiverAddressEditClickListener;
import unnamed.ReceiverInfo;

/**
 * A saved receiver address (action 200004, "ReceiverInfo"): it can be made the default address or
 * opened in the address form; the edited address comes back to it (result 10001).
 */
public class WeShopReceiverAddressDetailView extends LinearLayout {

    private BaseActivity activity;
    private Dialog loadingDialog;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private ReceiverInfo receiverInfo;

    public WeShopReceiverAddressDetailView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.receiver_address_detail, this);
    }

    /**
     * Must run before any tap on the buttons: until it does, the activity and loading dialog that
     * the listeners read through the accessors are null.
     */
    public void bind(BaseActivity act, ReceiverInfo info) {
        activity = act;
        loadingDialog = ProgressDialog2.create(act);
        act.setActionBarTitle(act.getString(R.string.address_detail_title));
        findViewById(R.id.detail_set_default).setOnClickListener(new ReceiverAddressDetailSaveClickListener(this));
        findViewById(R.id.detail_edit).setOnClickListener(new ReceiverAddressEditClickListener(this));
        // Replaces any result callback the activity held before; other request codes or results
        // are ignored, so only a saved edit redraws the view.
        act.activityResultCallback = (requestCode, resultCode, data) -> {
            if (requestCode == 60234 && resultCode == 10001)
                show((ReceiverInfo) data.getSerializableExtra("ReceiverInfo"));
        };
        show(info);
    }

    /**
     * Stores the address before drawing it, so getReceiverInfo returns the same address the fields
     * show.
     */
    private void show(ReceiverInfo info) {
        receiverInfo = info;
        ((TextView) findViewById(R.id.detail_name)).setText(info.receiverName);
        ((TextView) findViewById(R.id.detail_mobile)).setText(info.mobileNumber);
        ((TextView) findViewById(R.id.detail_address)).setText(info.fullAddress);
        ((TextView) findViewById(R.id.detail_postcode)).setText(info.postCode);
        // A non-default address has its tag removed from layout (GONE), not just made invisible.
        findViewById(R.id.detail_default_tag).setVisibility(info.isDefault ? View.VISIBLE : View.GONE);
    }

    public static void showErrorDialog(WeShopReceiverAddressDetailView v, BaseActivity act, String message) {
        new AlertDialog.Builder(act).setTitle(R.string.notice).setMessage(message).setPositiveButton(R.string.msg_yes, null).show();
    }

    public static BaseActivity getActivity(WeShopReceiverAddressDetailView v) {
        return v.activity;
    }

    public static Dialog getLoadingDialog(WeShopReceiverAddressDetailView v) {
        return v.loadingDialog;
    }

    public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressDetailView v) {
        return v.receiverInfo;
    }

    public static Handler getUiHandler(WeShopReceiverAddressDetailView v) {
        return v.uiHandler;
    }
}
