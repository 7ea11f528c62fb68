package unnamed;

import java.util.ArrayList;
import org.json.JSONObject;

/**
 * A page that the server renders for an action (content, post or person): its title, HTML, the
 * actions that its "action:N" links open, and the post or person that it shows.
 */
public final class ItemInfo extends ResultHolder {

    public String title;
    public String html;
    /** The page's address on the web, or "" when it has none. */
    public String orgUrl;
    public ArrayList actions;
    /** A person page that is not finished asks the user to pick one of its items first. */
    public ActionGroup action;
    public DetailInfo detail;

    /**
     * Throws JSONException when the response is not a JSON object.
     */
    public ItemInfo(String response) throws org.json.JSONException {
        this(new JSONObject(response));
    }

    private ItemInfo(JSONObject json) {
        super(json);
        // optString gives "" for a missing key, so title, html, orgUrl and displayName are never
        // null.
        title = json.optString("Title");
        html = json.optString("Html");
        orgUrl = json.optString("OrgUrl");
        actions = ActionGroup.actionItems(json.optJSONArray("Actions"));
        // A missing "Action" or "Detail" key gives an empty object, and both fields are always
        // constructed, so action and detail are never null.
        action = new ActionGroup(json.has("Action") ? json.optJSONObject("Action") : new JSONObject());
        detail = new DetailInfo(json.has("Detail") ? json.optJSONObject("Detail") : new JSONObject());
    }

    /** The post of a post page, and the name of a person page. */
    public static final class DetailInfo implements java.io.Serializable {

        public DetailPageData content;
        public String displayName;

        DetailInfo(JSONObject json) {
            // content stays null when "Content" is absent, so readers must check it.
            content = json.has("Content") ? new DetailPageData(json.optJSONObject("Content")) : null;
            displayName = json.optString("DisplayName");
        }
    }
}
