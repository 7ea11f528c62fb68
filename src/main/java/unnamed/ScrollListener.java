package unnamed;

/**
 * Told of each scroll of a list: its first visible row, how many rows show, and how many there are.
 */
public interface ScrollListener {

    /**
     * firstVisibleItem is a row index; the other two are counts.
     */
    void onScroll(int firstVisibleItem, int visibleCount, int totalItemCount);
}
