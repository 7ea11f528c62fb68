/*
 * Adapter over FavoriteEntry items for the detail page. Each row is a square ImageView filled
 * through the activity's imageLoader. A click dispatches action 200009 with the entry's uid as
 * hpUid.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client2060256.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * 客片列表Adapter
 * 
 * 
 */
public final class DetailPicAdapter extends BaseAdapter {
	final WeShopDetailPageView detailView;
	private ArrayList items;

	public DetailPicAdapter(WeShopDetailPageView view, ArrayList items) {
		super();
		this.detailView = view;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int pos) {
		return this.items.get(pos);
	}

	@Override
	public final long getItemId(int pos) {
		return pos;
	}

	@Override
	public final View getView(int pos, View convertView, ViewGroup parent) {
		// Items are cast to FavoriteEntry, so the list must hold only that type. A null entry
		// returns convertView unchanged, which may itself be null.
		final FavoriteEntry picItem = (FavoriteEntry) this.items
				.get(pos);
		if (null != picItem) {
			// A new ImageView is built on every call, and convertView is never reused.
			ImageView v = new ImageView(WeShopDetailPageView.getActivity(this.detailView));
			// The side is one eighth of screenWidth, so a width of 720 gives 90 by 90, the same
			// size passed to loadImage.
			v.setLayoutParams(new android.widget.AbsListView.LayoutParams(
					WeShopDetailPageView
							.getActivity(this.detailView).screenWidth / 8,
					WeShopDetailPageView.getActivity(this.detailView).screenWidth / 8));
			WeShopDetailPageView.getActivity(this.detailView).imageLoader.loadImage(
					WeShopDetailPageView.getActivity(this.detailView), picItem.url, v,
					WeShopDetailPageView
							.getActivity(this.detailView).screenWidth / 8,
					WeShopDetailPageView
							.getActivity(this.detailView).screenWidth / 8, null, 0);
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View v1) {
					ActionItem actionItem = new ActionItem();
					actionItem.actionCode = 200009;
					// picItem is final and captured here, so each view's click sends the uid of
					// its own entry.
					actionItem.actionParam = "&hpUid=" + picItem.uid;
					ActionDispatcher.dispatch(
							WeShopDetailPageView.getActivity(DetailPicAdapter.this.detailView),
							actionItem, null);
				}
			});
			return v;
		}
		return convertView;
	}
}
