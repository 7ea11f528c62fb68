/*
 * Opens AlbumActivity with every picture of the detail's album, passed as a String array under
 * piclist, and with isExtends set to true. The clicked position and view are not used.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2060256.AlbumActivity;
import cn.zhui.client2060256.view.WeShopDetailPageView;

/**
 * 客片選中事件處理
 * 
 * 
 */
public final class DetailPicItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	private WeShopDetailPageView view;

	public DetailPicItemClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onItemClick(AdapterView parent, View v, int pos,
			long arg3) {
		final Intent intent = new Intent(WeShopDetailPageView.getActivity(view),
				AlbumActivity.class);
		intent.putExtra("isExtends", true);
		// toArray(new String[0]) requires album.pics to hold only Strings, else it throws
		// ArrayStoreException.
		intent.putExtra("piclist", (String[]) WeShopDetailPageView.getDetail(view).album.pics.toArray(new String[0]));
		WeShopDetailPageView.getActivity(view).startActivity(intent);
	}
}
