package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A row of the cart list: an item in the cart, or (price null) the header of a shop's group. */
public final class CartItem implements Serializable {

    public int groupId;
    public String groupName;
    public String groupInfo;
    public long itemId;
    public String title;
    public String subtitle;
    public String imageUrl;
    public Price price;
    public int count;
    public boolean selected;

    /**
     * For rows built by hand, such as group headers. Every field keeps its default, including a
     * null price.
     */
    public CartItem() {
    }

    CartItem(JSONObject json, CartGroup group) {
        groupId = group.groupId;
        groupName = group.groupName;
        groupInfo = group.groupInfo;
        itemId = json.optLong("ItemId");
        title = json.optString("Title");
        subtitle = json.optString("Subtitle");
        imageUrl = json.optString("ImageUrl");
        // new never yields null, so a row parsed from JSON is never taken for a header.
        price = new Price(json.optJSONObject("Price"));
        count = json.optInt("Count");
    }
}
