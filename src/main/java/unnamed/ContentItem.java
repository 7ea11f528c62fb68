package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A row of a list: a picture with its title and summary and the actions it opens; a favourite
 * also names its item and group, and a map point its place (detail.location).
 */
public class ContentItem implements Serializable {

    public String title;
    public String summary;
    public String imageUrl;
    public ArrayList actions;
    public long itemId;
    public long groupId;
    /** Where the row is on a map. */
    public ContentDetail detail;

    public ContentItem(JSONObject json) {
        title = json.optString("Title");
        summary = json.optString("Summary");
        imageUrl = json.optString("ImageUrl");
        // defaultAction iterates actions, so it relies on actionItems returning a list rather than
        // null.
        actions = ActionGroup.actionItems(json.optJSONArray("Actions"));
        // Missing ids read as 0.
        itemId = json.optLong("ItemId");
        groupId = json.optLong("GroupId");
        // A missing "Detail" parses an empty object, so detail and detail.location are never null.
        detail = new ContentDetail(json.optJSONObject("Detail") == null ? new JSONObject() : json.optJSONObject("Detail"));
    }

    /** The action marked default, else the first one, or null when there is none. */
    public ActionItem defaultAction() {
        // Example: [A, B(default)] returns B, and [A, C] with no default returns A.
        for (Object action : actions)
            if (((ActionItem) action).isDefault)
                return (ActionItem) action;
        return actions.isEmpty() ? null : (ActionItem) actions.get(0);
    }
}
