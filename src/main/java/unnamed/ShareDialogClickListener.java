/*
 * Handles dialog clicks by doing nothing; neither the constructor nor onClick uses its arguments.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.ShareActivity;

public final class ShareDialogClickListener implements
		DialogInterface.OnClickListener {
	public ShareDialogClickListener(ShareActivity activity) {
	}

	public final void onClick(DialogInterface dialog,
			int which) {
	}
}
