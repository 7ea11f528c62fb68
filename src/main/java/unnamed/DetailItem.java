/*
 * Builds a post or comment from JSON. A quoted post is parsed by this same constructor, so nesting
 * goes as deep as the JSON does. The protected no-argument constructor leaves every field at its
 * default for subclasses.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A post or a comment: its writer, text, picture, quoted post and counts. */
public class DetailItem implements Serializable {

    public DetailUser user;
    public ArrayList contentParts = new ArrayList();
    public SourceItem picture;
    public DetailItem quoted;
    public int primaryCount;
    public int secondaryCount;
    public String info = "";
    /** Not empty only for a HeaderItem row. */
    public String label = "";

    protected DetailItem() {
    }

    public DetailItem(JSONObject json) {
        // A missing User object still yields a DetailUser with empty strings and no action, so
        // this constructor never leaves user null.
        user = new DetailUser(json.has("User") ? json.optJSONObject("User") : new JSONObject());
        JSONArray parts = json.optJSONArray("ContentParts");
        for (int i = 0; parts != null && i < parts.length(); i++)
            contentParts.add(new DescriptionPart(parts.optJSONObject(i)));
        // picture and quoted are null when their keys are absent; of the picture, only its
        // SourceId is kept.
        picture = json.has("Picture") ? new SourceItem(json.optJSONObject("Picture").optString("SourceId")) : null;
        quoted = json.has("Quoted") ? new DetailItem(json.optJSONObject("Quoted")) : null;
        primaryCount = json.optInt("PrimaryCount");
        secondaryCount = json.optInt("SecondaryCount");
        info = json.optString("Info");
    }

    /** The writer of a post or comment; action opens their page. */
    public static final class DetailUser implements Serializable {

        public String name;
        public String avatarUrl;
        public String smallAvatarUrl;
        public ActionItem action;

        DetailUser(JSONObject json) {
            name = json.optString("Name");
            avatarUrl = json.optString("AvatarUrl");
            smallAvatarUrl = json.optString("SmallAvatarUrl");
            // action stays null unless the Action key exists.
            action = json.has("Action") ? new ActionItem(json.optJSONObject("Action")) : null;
        }
    }
}
