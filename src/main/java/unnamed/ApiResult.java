package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A page of shop items (ShopItem) and where it stands in the list.
 */
public final class ApiResult extends ResultHolder {

    public ArrayList items;
    public Paging paging;

    public ApiResult(String json) throws JSONException {
        this(new JSONObject(json));
    }

    private ApiResult(JSONObject json) {
        super(json);
        items = ShopItem.shopItems(json.optJSONArray("Items"));
        // paging stays null when the answer has no Paging key, so callers check it before use.
        if (json.has("Paging"))
            paging = new Paging(json.optJSONObject("Paging"));
    }
}
