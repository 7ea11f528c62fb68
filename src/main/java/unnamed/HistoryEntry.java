package unnamed;

/** A visited address of a web view's own back and forward history. */
public final class HistoryEntry {

    public String url;
    /** The entry is a page of the server's content rather than a web address. */
    public boolean content;
    /** The web view loads the address itself. */
    public boolean external;

    /**
     * content and external are separate flags. Nothing here stops both from being true.
     */
    public HistoryEntry(String url, boolean content, boolean external) {
        this.url = url;
        this.content = content;
        this.external = external;
    }
}
