package unnamed;

/** A view's share of the action that its screen's button runs. */
public interface ActionListener {
    /**
     * The screen calls this when its button runs the action.
     */
    void onAction();
}
