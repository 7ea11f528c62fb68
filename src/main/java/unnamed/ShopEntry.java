package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A link of a product's shop block: its title and the action it opens. */
public final class ShopEntry implements Serializable {

    public String title;
    public ActionItem target;

    ShopEntry(JSONObject json) {
        // A missing "Title" gives an empty title, not null.
        title = json.optString("Title");
        target = DetailPage.action(json, "Target");
    }
}
