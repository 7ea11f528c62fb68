/*
 * Starts the package download when the user accepts the dialog. It builds a horizontal progress
 * dialog, stores it on the activity and starts a DownloadThread. That thread reports through
 * messages that DownloadHandler turns into updates on the same dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.WeShopPayActivity;

public final class DownloadClickListener implements DialogInterface.OnClickListener {

    final WeShopPayActivity activity;

    public DownloadClickListener(WeShopPayActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is stored on the activity so that DownloadHandler can later find it and
        // update it.
        WeShopPayActivity.setDownloadDialog(activity, new ProgressDialog(activity));
        WeShopPayActivity.getDownloadDialog(activity).setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        WeShopPayActivity.getDownloadDialog(activity).setTitle(activity.getResources().getString(R.string.dialog_title));
        WeShopPayActivity.getDownloadDialog(activity).setMessage(activity.getResources().getString(R.string.dl_tip_downloading));
        WeShopPayActivity.getDownloadDialog(activity).setIndeterminate(false);
        // Not cancelable, so the user cannot close it while the download and install are running.
        WeShopPayActivity.getDownloadDialog(activity).setCancelable(false);
        WeShopPayActivity.getDownloadDialog(activity).setCanceledOnTouchOutside(false);
        WeShopPayActivity.getDownloadDialog(activity).setProgress(0);
        // The bar starts at 1 rather than 0, so it shows some progress before the first chunk
        // arrives.
        WeShopPayActivity.getDownloadDialog(activity).incrementProgressBy(1);
        WeShopPayActivity.getDownloadDialog(activity).show();
        (new DownloadThread(this)).start();
        // The prompt is closed only after the progress dialog is shown, so one of the two dialogs
        // is always on screen.
        dialog.dismiss();
    }
}
