package unnamed;

/** Told the new value of a quantity widget. */
public interface TotalChangeListener {
    /**
     * Implementations get only the value, not the widget that changed.
     */
    void onTotalChanged(int value);
}
