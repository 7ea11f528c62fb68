package cn.zhui.client2060256;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.net.URLEncoder;
import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.PayHandler;
import unnamed.PayResult;
import unnamed.PaylistAdapter;
import unnamed.PaylistItem;
import unnamed.PayResultDialogListener;

/**
 * Pays what an action names (action 10 with data, the pay information of a web payment): through
 * the Alipay-style (1) or the UnionPay-style (2) plug-in, with the server's /pay/PayGet. A payment
 * that goes through closes it with the action's uiControl as its result.
 */
public class PaylistActivity extends Activity {

    public ActionItem action;
    public ArrayList payItems = new ArrayList();
    private PayResult payResult;
    private AlertDialog loadingDialog;
    private PayHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weshop_pay);
        setTitle(R.string.pay_title);
        action = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        // Only an empty extraParams is filled, and only from non-empty data, which is URL-encoded
        // as the PayInfo parameter, so "a=b" becomes "&PayInfo=a%3Db". An extraParams that is
        // already set is kept as it is.
        if (action.extraParams.equals("") && !action.data.equals(""))
            action.extraParams = "&PayInfo=" + URLEncoder.encode(action.data);
        handler = new PayHandler(this);
        // The number is the item's pay type: 1 is the Alipay-style plug-in and 2 the
        // UnionPay-style one.
        payItems.add(new PaylistItem(this, getString(R.string.pay_alipay), 1));
        payItems.add(new PaylistItem(this, getString(R.string.pay_unionpay), 2));
        ((ListView) findViewById(R.id.pay_list)).setAdapter(new PaylistAdapter(this, this));
        // The layout is shared with WeShopPayActivity, which wires this button. Here it is GONE,
        // so it takes no room.
        findViewById(R.id.pay_cancel).setVisibility(View.GONE);
    }

    /**
     * The UnionPay-style plug-in's answer ("pay_result"): paid, and OK closes the pay list with the
     * action's result; otherwise it says the order is not paid.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing intent or a missing "pay_result" counts as not paid. The constant is compared
        // first, so a null extra gives false.
        boolean paid = data != null && "success".equals(data.getStringExtra("pay_result"));
        // Only a paid answer puts a listener on OK; otherwise OK just dismisses the dialog.
        new AlertDialog.Builder(this).setTitle(R.string.notice).setMessage(paid ? R.string.finish_ok : R.string.pay_not_paid)
                .setPositiveButton(R.string.dialog_confirm, paid ? new PayResultDialogListener(this) : null).show();
    }

    /**
     * Does nothing when no loading dialog was ever set.
     */
    public void hideProgress() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    public static void setLoadingDialog(PaylistActivity a, AlertDialog dialog) {
        a.loadingDialog = dialog;
    }

    public static PayResult getPayResult(PaylistActivity a) {
        return a.payResult;
    }

    public static void setPayResult(PaylistActivity a, PayResult result) {
        a.payResult = result;
    }

    public static PayHandler getHandler(PaylistActivity a) {
        return a.handler;
    }
}
