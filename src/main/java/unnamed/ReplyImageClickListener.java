/*
 * Opens ImageViewDialogActivity for the quoted post's picture, sending its sourceId as the
 * "SourceID" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2060256.ImageViewDialogActivity;

final class ReplyImageClickListener implements View.OnClickListener {
	private DetailPageBinder owner;
	private DetailItem quotedItem;
	ReplyImageClickListener(DetailPageBinder owner,DetailItem quotedItem){
		this.owner = owner;
		this.quotedItem = quotedItem;
	}

	@Override
	public final void onClick(View view) {
		// Attached only when the quoted picture's sourceId is non-empty, so quotedItem.picture is
		// present on click. The binder supplies the activity used as context.
		Intent intent = new Intent(owner.activity,
				ImageViewDialogActivity.class);
		intent.putExtra("SourceID", quotedItem.picture.sourceId);
		owner.activity.startActivity(intent);
	}
}
