package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A shipping fee: code 1 is a fee to pay (price), 0 none and -1 not delivered; text says which. */
public final class ShippingFee implements Serializable {

    public int code;
    public String text;
    public Price price;

    ShippingFee(JSONObject json) {
        // A missing "Code" reads as 0.
        code = json.optInt("Code");
        text = json.optString("Text");
        // Without "Price" price stays null, so check it before use.
        if (json.has("Price"))
            price = new Price(json.optJSONObject("Price"));
    }
}
