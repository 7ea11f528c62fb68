package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * The base of the adapters of a view's paged rows: a row for each of the items, made by
 * createItemView.
 */
public abstract class BaseOrderAdapter extends BaseAdapter {

    protected final AdapterOptions options;
    /**
     * Not final, and read on every call, so a replaced list shows at once.
     */
    protected List items;

    /**
     * context is not kept.
     */
    public BaseOrderAdapter(Context context, AdapterOptions options, List items) {
        this.options = options;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every row comes from createItemView, which also gets convertView for reuse.
        return createItemView(position, convertView, parent);
    }

    protected abstract View createItemView(int position, View convertView, ViewGroup parent);
}
