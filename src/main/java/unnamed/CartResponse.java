/*
 * Parses a cart response body. The JSON object goes first to ResultHolder, then each entry of
 * Groups becomes a CartGroup.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** The user's cart, its items grouped by shop. */
public final class CartResponse extends ResultHolder {

    public ArrayList groups = new ArrayList();

    /**
     * Text that is not valid JSON throws JSONException here, before any group is read.
     */
    public CartResponse(String body) throws JSONException {
        this(new JSONObject(body));
    }

    private CartResponse(JSONObject json) {
        super(json);
        JSONArray rows = json.optJSONArray("Groups");
        for (int i = 0; rows != null && i < rows.length(); i++)
            groups.add(new CartGroup(rows.optJSONObject(i)));
    }
}
