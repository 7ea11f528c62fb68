package unnamed;

/**
 * Called when a view is pulled down to refresh, or asked to load again.
 */
public interface LoadCallback {

    /**
     * Takes no arguments, so the implementer decides what to load again.
     */
    void onLoad();
}
