package unnamed;

import java.io.Serializable;

/**
 * A page of a web view's own back history.
 */
public final class HistoryEntry implements Serializable {

    public final String url;
    public final boolean reload;
    public final boolean visited;

    public HistoryEntry(String url, boolean reload, boolean visited) {
        this.url = url;
        this.reload = reload;
        this.visited = visited;
    }
}
