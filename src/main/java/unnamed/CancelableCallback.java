package unnamed;

/**
 * Lets a view stop its work when its BaseActivity ends.
 */
public interface CancelableCallback {
    /**
     * Same signature as Callback, but a distinct type, so the two are not interchangeable.
     */
    void call();
}
