package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** A user's homepage: the user and a page of the entries it shows. */
public final class HomePageResult extends ResultHolder {

    public ShopInfo.User user;
    public ArrayList items;

    public HomePageResult(String json) throws JSONException {
        this(new JSONObject(json));
    }

    private HomePageResult(JSONObject json) {
        super(json);
        // optJSONObject and optJSONArray give null for a missing key, and that null is passed on
        // as it is.
        user = new ShopInfo.User(json.optJSONObject("User"));
        items = ShopItem.shopItems(json.optJSONArray("Items"));
    }
}
