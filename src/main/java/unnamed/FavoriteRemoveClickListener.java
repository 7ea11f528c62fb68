/*
 * Shows a yes/no dialog on the adapter's activity. Yes hands this listener, with its host and
 * item, to FavoriteRemoveConfirmListener for the removal; no only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client2060256.R;

/** The remove button of a favourite: asks first, then removes it (FavoriteRemoveConfirmListener). */
final class FavoriteRemoveClickListener implements View.OnClickListener {

    final FavoriteListAdapter host;
    final ContentItem item;

    FavoriteRemoveClickListener(FavoriteListAdapter host, ContentItem item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(host.context)
                .setMessage(R.string.fav_remove)
                .setPositiveButton(R.string.yes, new FavoriteRemoveConfirmListener(this))
                .setNegativeButton(R.string.no, null)
                .show();
    }
}
