package unnamed;

import org.json.JSONObject;

/** A content row that the full list holds; ListUpdateRunnable tells it apart by its class. */
public final class ListContentItem extends ContentItem {

    /**
     * Adds nothing to ContentItem; only its class marks it as a full-list row.
     */
    public ListContentItem(JSONObject json) {
        super(json);
    }
}
