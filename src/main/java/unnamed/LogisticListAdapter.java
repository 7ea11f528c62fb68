/*
 * Adapts a list of logistic entries to rows of the logistic_row layout. Each row reuses a
 * LogisticViewHolder kept in the row's tag and shows the entry's content, its time cut to the part
 * between the first space and the last colon, and its note only when that is non-empty. The first
 * row gets its own background and white text; later rows get the standard background and a fixed
 * hex color.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopLogisticView;

import java.util.List;

public final class LogisticListAdapter extends BaseAdapter {
	/**
	 * Raw list of LogisticItem; setData swaps it, and a notifyDataSetChanged call must follow, as
	 * LogisticTimeUpdater does.
	 */
	private List items;
	private WeShopLogisticView view;
	private LayoutInflater inflater;
	private BaseActivity activity;

	public LogisticListAdapter(WeShopLogisticView logisticView, BaseActivity act,
			List logistics) {
		this.view = logisticView;
		this.activity = act;
		this.inflater = LayoutInflater.from(this.activity);
		this.items = logistics;
	}

	public final void setData(List logistics) {
		this.items = logistics;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int id) {
		return this.items.get(id);
	}

	@Override
	public final long getItemId(int id) {
		// The position doubles as the id, so an id names a position rather than an entry.
		return id;
	}

	@Override
	public final View getView(int pos, View conView, ViewGroup parentView) {
		LogisticViewHolder viewHolder;
		// A recycled view without a tag has no holder, so it is treated like a missing view and a
		// fresh row is inflated.
		if ((conView == null) || (conView.getTag() == null)) {
			viewHolder = new LogisticViewHolder(this.view);
			conView = this.inflater.inflate(R.layout.logistic_row, null);
			viewHolder.noteView = ((TextView) conView.findViewById(R.id.logistic_row_note));
			viewHolder.timeView = ((TextView) conView.findViewById(R.id.logistic_row_time));
			viewHolder.contentView = ((TextView) conView.findViewById(R.id.coupon_validity));
			viewHolder.container = ((RelativeLayout) conView.findViewById(R.id.logistic_row_container));
			conView.setTag(viewHolder);
		} else {
			viewHolder = (LogisticViewHolder) conView.getTag();
		}

		// Both branches set background and colors on every call, since a recycled row may carry
		// the other branch's styling.
		if (pos == 0) {
			viewHolder.container.setBackgroundResource(R.drawable.logistic_row_first);
			viewHolder.timeView.setTextColor(this.view.getResources()
					.getColor(android.R.color.white));
			viewHolder.contentView.setTextColor(this.view.getResources()
					.getColor(android.R.color.white));
			LogisticItem itemLogistic = (LogisticItem) this.items.get(pos);
			if (!itemLogistic.note.equals("")) {
				// A row without a note hides it with GONE, so it takes no space.
				viewHolder.noteView.setVisibility(View.VISIBLE);
				viewHolder.noteView.setText(itemLogistic.note);
			} else {
				viewHolder.noteView.setVisibility(View.GONE);
			}
			// The time runs from the first space to the last colon: a time like "... 13:45:10"
			// becomes "13:45". A time with no colon makes lastIndexOf return -1 and substring
			// throw.
			viewHolder.timeView.setText(itemLogistic.time.substring(itemLogistic.time
					.indexOf(" ") + 1, itemLogistic.time.lastIndexOf(":")));
			viewHolder.contentView.setText(itemLogistic.content);
		} else {
			viewHolder.container.setBackgroundResource(R.drawable.logistic_row);
			viewHolder.timeView.setTextColor(Color.parseColor("#444649"));
			viewHolder.contentView.setTextColor(Color.parseColor("#444649"));
			LogisticItem itemLogistic = (LogisticItem) this.items.get(pos);
			if (!itemLogistic.note.equals("")) {
				viewHolder.noteView.setVisibility(View.VISIBLE);
				viewHolder.noteView.setText(itemLogistic.note);
			} else {
				viewHolder.noteView.setVisibility(View.GONE);
			}
			viewHolder.timeView.setText(itemLogistic.time.substring(itemLogistic.time
					.indexOf(" ") + 1, itemLogistic.time.lastIndexOf(":")));
			viewHolder.contentView.setText(itemLogistic.content);
		}

		return conView;
	}

}
