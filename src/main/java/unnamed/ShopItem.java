package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An item on sale as a list shows it: its title (HTML), image addresses, detail text and the
 * action that a tap on it opens.
 */
public final class ShopItem implements Serializable {

    public String title;
    public ArrayList images = new ArrayList();
    public Detail detail;
    public ActionItem action;

    public ShopItem(JSONObject json) {
        title = json.optString("Title");
        JSONArray urls = json.optJSONArray("Images");
        // A missing "Images" array leaves the list empty.
        for (int i = 0; urls != null && i < urls.length(); i++)
            images.add(urls.optString(i));
        if (json.has("Detail"))
            detail = new Detail(json.optJSONObject("Detail"));
        // Built even when "Action" is missing, with null passed to ActionItem.
        action = new ActionItem(json.optJSONObject("Action"));
    }

    static ArrayList shopItems(JSONArray array) {
        ArrayList list = new ArrayList();
        // A null array gives an empty list, never null.
        for (int i = 0; array != null && i < array.length(); i++)
            list.add(new ShopItem(array.optJSONObject(i)));
        return list;
    }

    /** The item's line of detail, e.g. its price. */
    public static final class Detail implements Serializable {

        private final String text;

        Detail(JSONObject json) {
            text = json.optString("Text");
        }

        public String getText() {
            return text;
        }
    }
}
