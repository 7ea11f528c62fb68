package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The detail of one nearby shop; shopDetail is null when the server has no such shop.
 */
public final class AroundShopDetailResponse extends ResultHolder {

    public AroundShop shopDetail;

    public AroundShopDetailResponse(String json) throws JSONException {
        this(new JSONObject(json));
    }

    private AroundShopDetailResponse(JSONObject json) {
        super(json);
        // Without the key shopDetail stays null; with it, an AroundShop is built from whatever
        // optJSONObject returns.
        if (json.has("ShopDetail"))
            shopDetail = new AroundShop(json.optJSONObject("ShopDetail"));
    }
}
