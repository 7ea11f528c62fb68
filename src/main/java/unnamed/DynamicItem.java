package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An entry of the friends' feed: who did what and when, with pictures (LayoutImageItem) or, for a
 * shared link (type 4), the linked text in extra.
 */
public final class DynamicItem implements Serializable {

    public int type;
    public String userName;
    public String avatarUrl;
    public String time;
    public String content;
    public int count;
    public ArrayList images = new ArrayList();
    public Extra extra;

    DynamicItem(JSONObject json) {
        type = json.optInt("Type");
        userName = json.optString("UserName");
        avatarUrl = json.optString("AvatarUrl");
        time = json.optString("Time");
        content = json.optString("Content");
        count = json.optInt("Count");
        JSONArray pictures = json.optJSONArray("Images");
        for (int i = 0; pictures != null && i < pictures.length(); i++)
            images.add(new LayoutImageItem(pictures.optString(i), pictures.optString(i)));
        // extra is never null, even without an Extra key.
        extra = new Extra(json.has("Extra") ? json.optJSONObject("Extra") : new JSONObject());
    }

    /** What an entry links to; content is null when it has none. */
    public static final class Extra implements Serializable {
        public String content;

        Extra(JSONObject json) {
            // isNull is true for a missing key and for JSON null alike. Either gives null, not "",
            // which tells no link apart from empty text.
            content = json.isNull("Content") ? null : json.optString("Content");
        }
    }
}
