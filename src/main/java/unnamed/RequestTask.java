package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2060256.component.LayoutRelative;

/**
 * Opens an action from a screen's button as ActionDispatcher.open does, after the work already
 * queued on the main thread (the user centre's order lists, 232, and shops, 262).
 */
public final class RequestTask extends AsyncTask {

    private final Context context;
    private final ActionItem item;
    /**
     * open takes inner before mode, which is the reverse of this constructor's order.
     */
    private final int mode;
    private final InnerItem inner;
    private final LayoutRelative container;
    private final RelativeLayout.LayoutParams params;

    public RequestTask(Context context, ActionItem item, int mode, InnerItem inner, LayoutRelative container, RelativeLayout.LayoutParams params) {
        this.context = context;
        this.item = item;
        this.mode = mode;
        this.inner = inner;
        this.container = container;
        this.params = params;
    }

    @Override
    protected Object doInBackground(Object[] args) {
        // Nothing runs in the background; the task only delays the open until onPostExecute on the
        // main thread.
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        // Uses the references fixed at construction; the container and params must still be
        // attached when this runs.
        ActionDispatcher.open(context, item, inner, mode, container, params);
    }
}
