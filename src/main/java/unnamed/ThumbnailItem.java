package unnamed;

import org.json.JSONObject;

/** A thumbnail of the commodity page: its picture, title and the action it opens. */
public final class ThumbnailItem {

    public String imageUrl;
    public String title;
    public ActionItem action;

    ThumbnailItem(JSONObject json) {
        // optString gives "" for an absent key, so imageUrl and title are never null.
        imageUrl = json.optString("ImageUrl");
        title = json.optString("Title");
        action = DetailPage.action(json, "Action");
    }
}
