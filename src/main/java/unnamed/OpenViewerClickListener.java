/*
 * Click listener that opens the full image viewer with the dialog's source ID passed as the
 * SourceID extra, then finishes the dialog activity so it is not left under the viewer.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2060256.ImageViewDialogActivity;
import cn.zhui.client2060256.ImageViewerActivity;

public final class OpenViewerClickListener implements View.OnClickListener {
	
	private ImageViewDialogActivity activity;
	
	public OpenViewerClickListener(ImageViewDialogActivity a) {
		this.activity = a;
	}
	
	public final void onClick(View view) {
		Intent intent = new Intent(activity, ImageViewerActivity.class);
		intent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(activity));
		activity.startActivity(intent);
		activity.finish();
	}
}
