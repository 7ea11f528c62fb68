package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * The base of the adapters of a view's paged rows: each row comes from createItemView. The
 * subclasses keep the context and the list.
 */
public abstract class BaseOrderAdapter extends BaseAdapter {

    protected final AdapterOptions options;

    public BaseOrderAdapter(Context context, AdapterOptions options, List items) {
        this.options = options;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    protected abstract View createItemView(int position, View convertView, ViewGroup parent);
}
