/*
 * Fills and edits a receiver address. bind picks add or modify mode, copies a saved address into
 * the fields, sets the default checkbox and wires the region and save listeners. It also makes a
 * city-pick listener the activity's result callback, so the region picker's answer comes back
 * here. Those listeners read the fields, the ReceiverInfo and the picked cities through the static
 * accessors, and they store the picked list with setSelectedCities.
 */
package cn.zhui.client2060256.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;

import unnamed.ProgressDialog2;
import unnamed.ReceiverAddressRegionClickListener;
import unnamed.ReceiverAddressCityPickResultListener;
import unnamed.ReceiverAddressEmptyDialogListener;
import unnamed.ReceiverAddressSaveClickListener;
import unnamed.ReceiverInfo;

import java.util.ArrayList;

/**
 * The receiver address form: a new address (action 211) or changes to a saved one (action 213,
 * "IsModify" with its "ReceiverInfo"). The region row opens the region picker; saving checks the
 * fields in order and sends the address to the server.
 */
public class WeShopReceiverAddressAddView extends LinearLayout {

    /**
     * Created in bind, so it is null before bind runs.
     */
    public Dialog loadingDialog;
    private BaseActivity activity;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private ReceiverInfo receiverInfo;
    private boolean modify;
    /**
     * Null until setSelectedCities stores a list.
     */
    private ArrayList<Parcelable> selectedCities;
    private final TextView provinceText;
    private final TextView cityText;
    private final TextView districtText;
    private final EditText addressEdit;
    private final EditText receiverNameEdit;
    private final EditText mobileEdit;
    private final EditText postCodeEdit;
    private final CheckBox defaultCheck;

    public WeShopReceiverAddressAddView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.receiver_address_add, this);
        provinceText = (TextView) findViewById(R.id.address_province);
        cityText = (TextView) findViewById(R.id.address_city);
        districtText = (TextView) findViewById(R.id.address_district);
        addressEdit = (EditText) findViewById(R.id.address_street);
        receiverNameEdit = (EditText) findViewById(R.id.address_receiver);
        mobileEdit = (EditText) findViewById(R.id.address_mobile);
        postCodeEdit = (EditText) findViewById(R.id.address_postcode);
        defaultCheck = (CheckBox) findViewById(R.id.address_default);
    }

    /** isFirst: the user has no address yet, so this one is offered as the default. */
    public void bind(BaseActivity act, boolean isModify, boolean isFirst, ReceiverInfo info) {
        activity = act;
        // Modify mode needs both the flag and a non-null info; isModify with null info opens an
        // empty add form.
        modify = isModify && info != null;
        // In add mode a fresh ReceiverInfo is used, so getReceiverInfo is not null once bind has
        // run.
        receiverInfo = modify ? info : new ReceiverInfo();
        loadingDialog = ProgressDialog2.create(act);
        act.setActionBarTitle(act.getString(modify ? R.string.address_edit_title : R.string.address_add_title));
        if (modify) {
            provinceText.setText(info.provinceName);
            cityText.setText(info.cityName);
            districtText.setText(info.districtName);
            addressEdit.setText(info.address);
            receiverNameEdit.setText(info.receiverName);
            mobileEdit.setText(info.mobileNumber);
            postCodeEdit.setText(info.postCode);
        }
        // In modify mode the saved address's default flag wins; a new address is pre-checked only
        // when isFirst is true.
        defaultCheck.setChecked(modify ? info.isDefault : isFirst);
        findViewById(R.id.address_region).setOnClickListener(new ReceiverAddressRegionClickListener(this));
        findViewById(R.id.address_save).setOnClickListener(new ReceiverAddressSaveClickListener(this));
        // Replaces the activity's result callback, so results from screens opened after this come
        // to the city-pick listener.
        act.activityResultCallback = new ReceiverAddressCityPickResultListener(this);
    }

    public static void showErrorDialog(WeShopReceiverAddressAddView v, BaseActivity act, String message) {
        // The dialog's only button uses ReceiverAddressEmptyDialogListener.
        new AlertDialog.Builder(act).setTitle(R.string.notice).setMessage(message)
                .setPositiveButton(R.string.msg_yes, new ReceiverAddressEmptyDialogListener(v)).show();
    }

    public static BaseActivity getActivity(WeShopReceiverAddressAddView v) {
        return v.activity;
    }

    public static Handler getUiHandler(WeShopReceiverAddressAddView v) {
        return v.uiHandler;
    }

    public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressAddView v) {
        return v.receiverInfo;
    }

    public static TextView getProvinceText(WeShopReceiverAddressAddView v) {
        return v.provinceText;
    }

    public static TextView getCityText(WeShopReceiverAddressAddView v) {
        return v.cityText;
    }

    public static TextView getDistrictText(WeShopReceiverAddressAddView v) {
        return v.districtText;
    }

    public static EditText getAddressEdit(WeShopReceiverAddressAddView v) {
        return v.addressEdit;
    }

    public static EditText getReceiverNameEdit(WeShopReceiverAddressAddView v) {
        return v.receiverNameEdit;
    }

    public static EditText getMobileEdit(WeShopReceiverAddressAddView v) {
        return v.mobileEdit;
    }

    public static EditText getPostCodeEdit(WeShopReceiverAddressAddView v) {
        return v.postCodeEdit;
    }

    public static boolean isDefaultChecked(WeShopReceiverAddressAddView v) {
        // Reads the checkbox at call time, so a change the user makes after bind is included.
        return v.defaultCheck.isChecked();
    }

    /**
     * False whenever bind was given a null info, even if isModify was true.
     */
    public static boolean isModify(WeShopReceiverAddressAddView v) {
        return v.modify;
    }

    public static ArrayList<Parcelable> getSelectedCities(WeShopReceiverAddressAddView v) {
        return v.selectedCities;
    }

    public static void setSelectedCities(WeShopReceiverAddressAddView v, ArrayList<Parcelable> cities) {
        v.selectedCities = cities;
    }
}
