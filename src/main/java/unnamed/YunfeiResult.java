package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** The shipping fees of a checkout for a receiver: one per shop group, and the order's total (type 0). */
public final class YunfeiResult extends ResultHolder {

    public ArrayList items = new ArrayList();

    public YunfeiResult(String body) throws JSONException {
        this(new JSONObject(body));
    }

    private YunfeiResult(JSONObject json) {
        super(json);
        // A missing "Items" array leaves the list empty instead of throwing; rows keep the
        // server's order.
        JSONArray rows = json.optJSONArray("Items");
        for (int i = 0; rows != null && i < rows.length(); i++)
            items.add(new YunfeiItem(rows.optJSONObject(i)));
    }
}
