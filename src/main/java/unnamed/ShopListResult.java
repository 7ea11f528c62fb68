package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A page of nearby shops (AroundShop), nearest first, with where it stands in the list and the
 * screen's title (config) as the server names it.
 */
public final class ShopListResult extends ResultHolder {

    public Paging pageInfo;
    public ArrayList shops;
    public String config;

    public ShopListResult(String json) throws JSONException {
        this(new JSONObject(json));
    }

    private ShopListResult(JSONObject json) {
        super(json);
        if (json.has("Paging"))
            pageInfo = new Paging(json.optJSONObject("Paging"));
        // A missing "Shops" array is passed to AroundShop.shops as null.
        shops = AroundShop.shops(json.optJSONArray("Shops"));
        config = json.optString("Title");
    }
}
