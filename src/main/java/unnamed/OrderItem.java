package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A line of an order: in the order list its goods and ids; in the order detail a goods row, or,
 * without goods, the summary row.
 */
public final class OrderItem implements Serializable {

    public String imagePath;
    public String title;
    public long itemId;
    public long orderId;
    public String label;
    public String description;
    public Price price;
    public int quantity;
    /** The query of the goods' product page; null on the summary row. */
    public String goods;
    public ArrayList actions;

    public OrderItem(JSONObject json) {
        imagePath = json.optString("ImagePath");
        title = json.optString("Title");
        itemId = json.optLong("ItemId");
        orderId = json.optLong("OrderId");
        label = json.optString("Label");
        description = json.optString("Description");
        // price is never null: a missing Price is built from an empty object.
        price = new Price(json.optJSONObject("Price") == null ? new JSONObject() : json.optJSONObject("Price"));
        quantity = json.optInt("Quantity");
        // has() is checked so that a missing Goods stays null, which marks the summary row.
        goods = json.has("Goods") ? json.optString("Goods") : null;
        // actions is null when the key is missing, not an empty list, so callers must check it.
        actions = json.has("Actions") ? ActionGroup.actionItems(json.optJSONArray("Actions")) : null;
    }
}
