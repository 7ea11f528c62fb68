package unnamed;

import org.json.JSONObject;

/** A feed row that the full list holds; ListUpdateRunnable tells it apart by its class. */
public final class ListFeedItem extends FeedItem {

    /**
     * Adds nothing to FeedItem; only its class marks it as a full-list row.
     */
    public ListFeedItem(JSONObject json) {
        super(json);
    }
}
