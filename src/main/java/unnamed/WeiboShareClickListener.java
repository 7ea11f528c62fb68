/*
 * Starts ShareActivity for the post bound by DetailPageBinder. It passes the page's action item, a
 * title formatted from share_title_format with the author's name, and the picture's sourceId or an
 * empty string. It also passes a description built from the content parts.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2060256.ShareActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeiboDetailPageView;

import java.util.Iterator;

final class WeiboShareClickListener  implements View.OnClickListener {
	private DetailPageBinder owner;
	WeiboShareClickListener(DetailPageBinder owner){
		this.owner = owner;
	}

	@Override
	public final void onClick(View localView) {
		Intent intent = new Intent(owner.activity,
				ShareActivity.class);
		intent.putExtra("ActionItem", WeiboDetailPageView.getActionItem(owner.view));
		intent.putExtra(
				"Title",
				String.format(
						WeiboDetailPageView.getHostActivity(owner.view).getString(
								R.string.share_title_format),
						owner.data.item.user.name));
		intent.putExtra("ImageURL",
				owner.data.item.picture != null ? owner.data.item.picture.sourceId
						: "");
		// The description joins the text of every content part with no separator, e.g. parts "a"
		// and "b" give "ab". The binder's item, user and contentParts must be non-null here.
		StringBuffer localStringBuffer = new StringBuffer();
		Iterator<DescriptionPart> localIterator = owner.data.item.contentParts
				.iterator();
		while (localIterator.hasNext()) {
			DescriptionPart localdescriptionPart = localIterator
					.next();
			localStringBuffer.append(localdescriptionPart.text);
		}
		intent.putExtra("Description",
				localStringBuffer.toString());
		WeiboDetailPageView.getHostActivity(owner.view).startActivity(intent);
	}
}
