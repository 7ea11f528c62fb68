package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import cn.zhui.client2060256.R;

/**
 * The spinner that a load task shows while it waits for the server.
 */
public final class ProgressDialog2 extends ProgressDialog {

    /**
     * Private, so every instance goes through create and carries the loading message.
     */
    private ProgressDialog2(Context context) {
        super(context);
    }

    public static ProgressDialog2 create(Context context) {
        ProgressDialog2 dialog = new ProgressDialog2(context);
        dialog.setMessage(context.getString(R.string.loading));
        return dialog;
    }
}
