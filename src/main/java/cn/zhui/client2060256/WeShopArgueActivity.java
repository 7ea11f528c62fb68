package cn.zhui.client2060256;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;

import unnamed.ActionItem;
import unnamed.ArgueSubmitClickListener;
import unnamed.CloseActivityClickListener;
import unnamed.ProgressDialog2;

/**
 * A dispute of an order's goods (action 244, extra "ActionItem" whose query names the order and
 * item): the user writes what went wrong and sends it; once the server takes it the screen answers
 * 60235 and closes, else the server's message shows.
 */
public class WeShopArgueActivity extends Activity {

    private ActionItem order;
    private EditText messageEdit;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weshop_argue);
        // The extra must be present, since its title becomes the screen title on the next line.
        order = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        setTitle(order.title);
        messageEdit = (EditText) findViewById(R.id.argue_message);
        // One progress dialog is made here, and getProgressDialog hands it out for reuse.
        progressDialog = ProgressDialog2.create(this);
        findViewById(R.id.argue_submit).setOnClickListener(new ArgueSubmitClickListener(this));
        findViewById(R.id.argue_close).setOnClickListener(new CloseActivityClickListener(this));
    }

    public static ProgressDialog getProgressDialog(WeShopArgueActivity a) {
        return a.progressDialog;
    }

    public static ActionItem getOrder(WeShopArgueActivity a) {
        return a.order;
    }

    public static EditText getMessageEdit(WeShopArgueActivity a) {
        return a.messageEdit;
    }
}
