/*
 * List adapter that renders shop items as rows with an image, an HTML-formatted title and detail
 * text, hiding each part that has no data. A row is inflated once and then recycled through a view
 * holder stored as its tag. Each bind attaches a click listener that dispatches the item's action.
 * ListAdapterUpdater swaps the package-visible items field and then notifies the adapter.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.MListView;

import java.util.List;

public final class ListItemAdapter extends BaseOrderAdapter {

	final MListView listView;
	private BaseActivity activity;
	private LayoutInflater inflater;
	List items;

	public ListItemAdapter(MListView lv, BaseActivity activity,
			AdapterOptions options, List list) {
		super(activity, options, list);
		listView = lv;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		items = list;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public final long getItemId(int index) {
		// The position doubles as the id, so an id follows the position rather than the item when
		// the data changes.
		return index;
	}

	@Override
	protected final View createItemView(int position, View convertView, ViewGroup parent) {
		// Every element must be a ShopItem, or the cast throws ClassCastException.
		ShopItem item = (ShopItem) this.items.get(position);
		ListItemViewHolder viewHolder = null;
		// A null convertView means a new row; otherwise it is a recycled row whose tag is the
		// holder set below.
		if (convertView == null) {
			viewHolder = new ListItemViewHolder(listView);
			convertView = inflater.inflate(R.layout.listitem, null);
			viewHolder.icon = ((ImageView) convertView
					.findViewById(R.id.item_imageview));
			viewHolder.title = ((TextView) convertView
					.findViewById(R.id.item_title));
			viewHolder.subtitle = ((TextView) convertView
					.findViewById(R.id.item_subtitle));
			viewHolder.detail = ((TextView) convertView
					.findViewById(R.id.item_detail));
			viewHolder.note = ((TextView) convertView.findViewById(R.id.note));
			viewHolder.badgeIcon = ((ImageView) convertView
					.findViewById(R.id.badgeIcon));
			viewHolder.tag = ((TextView) convertView.findViewById(R.id.badge));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ListItemViewHolder) convertView.getTag();
		}
		// Only the first image is used. The images list must be non-empty, and that entry
		// non-null, or this line throws.
		if (!((String) item.images.get(0)).equals("")) {
			viewHolder.icon.setVisibility(View.VISIBLE);
			// 95 dp is converted to pixels and used as both width and height, so the requested
			// image is square.
			int imgsize = ImageUtils.dpToPxFloat(activity, 95.0F);
			String imgurl = ImageUrlBuilder.build(activity, (String) item.images.get(0), imgsize, imgsize);
			activity.imageLoader.loadImageWithBitmap(activity,imgurl, viewHolder.icon, activity.defaultImage, imgsize, imgsize, null,0);
		} else {
			viewHolder.icon.setVisibility(View.GONE);
		}
		if (!item.title.equals("")) {
			viewHolder.title.setVisibility(View.VISIBLE);
			viewHolder.title.setText(Html.fromHtml(item.title));
		} else {
			viewHolder.title.setVisibility(View.GONE);
		}
		if (item.detail != null) {
			viewHolder.detail.setVisibility(View.VISIBLE);
			viewHolder.detail.setText(item.detail.getText());
		} else {
			viewHolder.detail.setVisibility(View.GONE);
		}
		// These four parts are hidden on every bind, so none of them shows in this list.
		viewHolder.subtitle.setVisibility(View.GONE);
		viewHolder.note.setVisibility(View.GONE);
		viewHolder.badgeIcon.setVisibility(View.GONE);
		viewHolder.tag.setVisibility(View.GONE);
		// A new listener is set on each bind, so a recycled row dispatches the item it currently
		// shows.
		convertView.setOnClickListener(new ListItemClickListener(this,item));
		return convertView;
	}
}
