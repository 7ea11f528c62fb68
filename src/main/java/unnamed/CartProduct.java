package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A line of the checkout: an item, its price and count. The last line of a shop's group carries
 * the group's delivery and coupon choice (hasPromotion).
 */
public final class CartProduct implements Serializable {

    public String name;
    /** The name of a line the user sets the count of, or null for an ordinary line. */
    public String customName;
    public double price;
    public int count;
    /**
     * Kept as the server's text; it is not recomputed from price and count.
     */
    public String subtotal;
    public String priceLabel;
    public ShopItem.Detail spec;
    public boolean hasPromotion;
    public int groupId;
    public int remarkState;
    public String remark;
    public int discountState;
    public String discount;

    CartProduct(JSONObject json) {
        name = json.optString("Name");
        // isNull covers both a missing key and a JSON null, so either leaves customName null.
        customName = json.isNull("CustomName") ? null : json.optString("CustomName");
        // A missing or non-numeric price gives NaN, optDouble's default.
        price = json.optDouble("Price");
        count = json.optInt("Count");
        subtotal = json.optString("Subtotal");
        priceLabel = json.optString("PriceLabel");
        // spec is always an object here, even when Spec is missing.
        spec = new ShopItem.Detail(json.optJSONObject("Spec"));
        hasPromotion = json.optBoolean("HasPromotion");
        groupId = json.optInt("GroupId");
        remarkState = json.optInt("RemarkState");
        remark = json.optString("Remark");
        discountState = json.optInt("DiscountState");
        discount = json.optString("Discount");
    }
}
