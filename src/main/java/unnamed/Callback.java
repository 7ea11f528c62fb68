package unnamed;

/**
 * Called when a pending refresh or retry ends.
 */
public interface Callback {

    /**
     * Takes and returns nothing, so implementations must capture any state they need.
     */
    void call();
}
