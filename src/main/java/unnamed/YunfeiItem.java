package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** The shipping fee of the delivery option of a type. */
public final class YunfeiItem implements Serializable {

    public int type;
    public ShippingFee fee;

    YunfeiItem(JSONObject json) {
        // optInt gives 0 when "Type" is absent, which is the type of the order's total.
        type = json.optInt("Type");
        fee = new ShippingFee(json.optJSONObject("Fee"));
    }
}
