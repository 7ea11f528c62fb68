/*
 * Opens ImageViewDialogActivity for the main post's picture, passing its sourceId as the
 * "SourceID" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2060256.ImageViewDialogActivity;

final class ImageViewClickListener implements View.OnClickListener {
	private DetailPageBinder owner;
	private DetailItem item;
	ImageViewClickListener(DetailPageBinder owner,DetailItem item){
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		// The binder attaches this only when the picture's sourceId is non-empty, so item.picture
		// is set by the time of the click.
		Intent intent = new Intent(owner.activity,
				ImageViewDialogActivity.class);
		intent.putExtra("SourceID", item.picture.sourceId);
		owner.activity.startActivity(intent);
	}

}
