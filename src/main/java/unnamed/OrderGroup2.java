package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** One order of the user's order list: its shop, total, goods and the actions offered on it. */
public final class OrderGroup2 implements Serializable {

    public long id;
    public String name;
    public String shopName;
    public Price totalPrice;
    public ArrayList items = new ArrayList();
    public ArrayList actions;
    /** The seller's user id, which a dispatched action carries as "toUID". */
    public String toUid;

    public OrderGroup2(JSONObject json) {
        id = json.optLong("Id");
        name = json.optString("Name");
        shopName = json.optString("ShopName");
        // A missing TotalPrice gives a Price built from an empty object, never null.
        totalPrice = new Price(json.optJSONObject("TotalPrice") == null ? new JSONObject() : json.optJSONObject("TotalPrice"));
        JSONArray rows = json.optJSONArray("Items");
        // A missing Items array leaves items empty.
        for (int i = 0; rows != null && i < rows.length(); i++)
            items.add(new OrderItem(rows.optJSONObject(i)));
        actions = ActionGroup.actionItems(json.optJSONArray("Actions"));
        // A missing ToUid gives an empty string, never null.
        toUid = json.optString("ToUid");
    }
}
