package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2060256.ImageViewDialogActivity;

/**
 * Opens the quoted item's picture; it is attached only when that picture has a non-empty sourceId.
 */
final class ReplyImageClickListener implements View.OnClickListener {
	private DetailPageBinder owner;
	private DetailItem item2;
	ReplyImageClickListener(DetailPageBinder owner,DetailItem item2){
		this.owner = owner;
		this.item2 = item2;
	}

	@Override
	public final void onClick(View localView) {
		Intent intent = new Intent(owner.activity,
				ImageViewDialogActivity.class);
		intent.putExtra("SourceID", item2.picture.sourceId);
		owner.activity.startActivity(intent);
	}
}
