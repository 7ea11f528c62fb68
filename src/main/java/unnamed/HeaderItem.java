package unnamed;

/** The "load more" row at the end of a comment list. */
public final class HeaderItem extends DetailItem {

    public HeaderItem(String label) {
        // Only the label is set. Every other DetailItem field keeps its default.
        this.label = label;
    }
}
