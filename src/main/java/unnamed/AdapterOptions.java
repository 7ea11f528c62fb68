package unnamed;

/**
 * What a list view tells the adapter of its rows (BaseOrderAdapter): the list's scroll state
 * (AbsListView.OnScrollListener's SCROLL_STATE_*), where the list tells it.
 */
public class AdapterOptions {

    /**
     * Public and set directly by the list; the getter only reads it.
     */
    public int scrollState;

    public int getScrollState() {
        return scrollState;
    }
}
