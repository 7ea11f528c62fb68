/*
 * Backs ShareActivity's list of share targets. Each new row inflates share_item once and keeps its
 * icon and label views in a ShareItemHolder stored as the row's tag. Every bind then fills those
 * views from the ShareItem at that position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.ShareActivity;

import java.util.List;

public final class ShareAdapter extends BaseAdapter {
	private ShareActivity activity;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Untyped; getView casts each element to ShareItem.
	 */
	private List items;

	public ShareAdapter(ShareActivity activity, Context context,
			List items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		// The position doubles as the row id, so ids shift when the list changes.
		return position;
	}

	public final View getView(int position, View convertView,
			ViewGroup parent) {
		ShareItemHolder holder;
		if (convertView == null) {
			holder = new ShareItemHolder(this.activity);
			convertView = this.inflater.inflate(R.layout.share_item, null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.share_icon_image);
			holder.label = ((TextView) convertView
					.findViewById(R.id.share_icon_text));
			convertView.setTag(holder);
		} else {
			// Recycled rows reuse the holder from the tag instead of looking the views up again.
			holder = (ShareItemHolder) convertView.getTag();
		}
		holder.icon.setImageResource(((ShareItem) this.items.get(position)).iconRes
				.intValue());
		holder.label.setText(((ShareItem) this.items.get(position)).title);
		return convertView;
	}
}
