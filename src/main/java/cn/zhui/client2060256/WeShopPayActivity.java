package cn.zhui.client2060256;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.util.ArrayList;

import unnamed.DialogHelper;
import unnamed.DismissClickListener;
import unnamed.DownloadClickListener;
import unnamed.DownloadHandler;
import unnamed.PayAdapter;
import unnamed.PayCheckClickListener;
import unnamed.PayConfirmClickListener;
import unnamed.PayItem;
import unnamed.PayResult;
import unnamed.PayResultHandler;

/**
 * Pays the orders of a submit ("TIDs", one or more ids): the pay types that the server offered
 * ("PayTypeList"): 1 the Alipay-style plug-in, 2 the UnionPay-style one, 3 and 4 on a web page
 * (action 10), 5 the UMS app (downloaded from the server first when missing). After a web page or
 * the UMS app, the user says whether the payment went through, and the server checks.
 */
public class WeShopPayActivity extends Activity {

    public ArrayList payItems = new ArrayList();
    public String downloadDir;
    public int downloadedSize;
    public int totalSize;
    private long orderId;
    private String orderIds;
    private String toUid;
    private PayResult payResult;
    private AlertDialog loadingDialog;
    private ProgressDialog downloadDialog;
    private boolean payStarted;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PayResultHandler payHandler;
    private DownloadHandler downloadHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weshop_pay);
        setTitle(R.string.pay_title);
        orderIds = getIntent().getStringExtra("TIDs");
        // The default is computed even when TID is given, so TIDs must always be present with a
        // numeric first id. When TID is absent, "12,34" gives 12.
        orderId = getIntent().getLongExtra("TID", Long.parseLong(orderIds.split(",")[0]));
        toUid = getIntent().getStringExtra("toUID");
        // The app's private files directory.
        downloadDir = getFilesDir().getPath();
        payHandler = new PayResultHandler(this);
        // This handler runs on the main looper, so download messages sent from a worker thread
        // update the dialog on the UI thread.
        downloadHandler = new DownloadHandler(this, Looper.getMainLooper());
        try {
            // PayTypeList must be a JSON array of objects with "Label" and "PayType", for example
            // [{"Label":"A","PayType":1}] adds one item. If an entry fails to parse, the loop
            // stops there; earlier items stay and the screen still opens.
            JSONArray types = new JSONArray(getIntent().getStringExtra("PayTypeList"));
            for (int i = 0; i < types.length(); i++)
                payItems.add(new PayItem(this, types.getJSONObject(i).getString("Label"), types.getJSONObject(i).getInt("PayType")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((ListView) findViewById(R.id.pay_list)).setAdapter(new PayAdapter(this, this));
        findViewById(R.id.pay_cancel).setOnClickListener(new PayConfirmClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from a web page that paid: ask whether it went through.
        if (payStarted) {
            payStarted = false;
            // No result comes back here, so the check is given 1.
            askPaid(1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 0 is answered, and its result code is passed on to the check.
        if (requestCode == 0)
            askPaid(resultCode);
    }

    /**
     * Confirm runs the check with resultCode; cancel only dismisses.
     */
    private void askPaid(int resultCode) {
        new AlertDialog.Builder(this).setIcon(R.drawable.alert).setTitle(R.string.notice).setMessage(R.string.pay_ask_paid)
                .setPositiveButton(R.string.dialog_confirm, new PayCheckClickListener(this, resultCode))
                .setNegativeButton(R.string.dialog_cancel, new DismissClickListener(this)).show();
    }

    /** The UMS app is missing: offers to download it. */
    public void onPayUnavailable() {
        // The loading dialog is closed before the download offer shows.
        dismissLoadingDialog();
        new AlertDialog.Builder(this).setIcon(R.drawable.alert).setTitle(R.string.dialog_title).setMessage(R.string.pay_ums_missing)
                .setPositiveButton(R.string.dialog_confirm, new DownloadClickListener(this))
                .setNegativeButton(R.string.dialog_cancel, new DismissClickListener(this)).show();
    }

    /**
     * Does nothing when no loading dialog was set.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    /** Whether the UMS app is installed. */
    public static boolean isPayAvailable(WeShopPayActivity a) {
        // getPackageInfo throws when the package is not installed. Any exception here counts as
        // not installed.
        try {
            a.getPackageManager().getPackageInfo("com.hxcr.umspay", 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static AlertDialog createLoadingDialog(WeShopPayActivity a, Context context, String message) {
        return DialogHelper.createProgressDialog(a, null, message, false);
    }

    /** Asks the system to install the downloaded app. */
    public static void installApk(WeShopPayActivity a, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The package-archive MIME type sends the file to the system installer.
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        a.startActivity(intent);
    }

    /** Tells the download dialog: 0 starts, 1 progress, 2 done (install), -1 failed. */
    public static void sendDownloadMessage(WeShopPayActivity a, int what) {
        a.downloadHandler.sendEmptyMessage(what);
    }

    /** Tells the download dialog that the download failed, with the message to show. */
    public static void sendDownloadError(WeShopPayActivity a, String error) {
        // This uses the same -1 code as sendDownloadMessage, but carries the text under "error" in
        // the message data.
        Message message = a.downloadHandler.obtainMessage(-1);
        message.getData().putString("error", error);
        message.sendToTarget();
    }

    public static long getOrderId(WeShopPayActivity a) {
        return a.orderId;
    }

    public static String getOrderIds(WeShopPayActivity a) {
        return a.orderIds;
    }

    public static String getToUid(WeShopPayActivity a) {
        return a.toUid;
    }

    /** The request this screen was opened with, as its opener tells ("RequestCode"). */
    public static int getRequestCode(WeShopPayActivity a) {
        // Returns 60234 when the opener gave no RequestCode.
        return a.getIntent().getIntExtra("RequestCode", 60234);
    }

    public static void setLoadingDialog(WeShopPayActivity a, AlertDialog dialog) {
        a.loadingDialog = dialog;
    }

    public static PayResult getPayResult(WeShopPayActivity a) {
        return a.payResult;
    }

    public static void setPayResult(WeShopPayActivity a, PayResult result) {
        a.payResult = result;
    }

    public static PayResultHandler getPayHandler(WeShopPayActivity a) {
        return a.payHandler;
    }

    public static Handler getHandler(WeShopPayActivity a) {
        return a.handler;
    }

    /**
     * While this is true, the next onResume clears it and asks once whether the payment went
     * through.
     */
    public static void setPayStarted(WeShopPayActivity a, boolean started) {
        a.payStarted = started;
    }

    public static ProgressDialog getDownloadDialog(WeShopPayActivity a) {
        return a.downloadDialog;
    }

    public static void setDownloadDialog(WeShopPayActivity a, ProgressDialog dialog) {
        a.downloadDialog = dialog;
    }
}
