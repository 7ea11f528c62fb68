package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a shake won: the item and the layout (11, 12, 18 or 19) that shows it.
 */
public final class ShakeResult extends ResultHolder {

    public ContentItem item;
    public int layoutType;

    public ShakeResult(String response) throws JSONException {
        this(new JSONObject(response));
    }

    private ShakeResult(JSONObject json) {
        super(json);
        // Without "Item" the item comes from an empty object; a missing "LayoutType" gives 0.
        item = new ContentItem(json.has("Item") ? json.optJSONObject("Item") : new JSONObject());
        layoutType = json.optInt("LayoutType");
    }
}
