/*
 * Dialog button handler that opens ImageViewerActivity for the source id it was created with.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client2060256.ImageViewerActivity;

final class OpenImageListener implements android.content.DialogInterface.OnClickListener {

	OpenImageListener(Activity activity, String sourceId) {
		this.activity = activity;
		this.sourceId = sourceId;
	}

	/**
	 * The button index is ignored, so any button wired to this listener opens the viewer. The
	 * dialog interface is not used.
	 */
	public final void onClick(DialogInterface dialoginterface, int i) {
		Intent intent = new Intent(activity, ImageViewerActivity.class);
		intent.putExtra("SourceID", sourceId);
		activity.startActivity(intent);
	}

	private Activity activity;
	private String sourceId;
}
