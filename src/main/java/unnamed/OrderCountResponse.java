package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's order counts by state, one per badge of the user centre: b unpaid, c to ship,
 * d shipped, e to review, f after-sale.
 */
public final class OrderCountResponse extends ResultHolder {

    public int b;
    public int c;
    public int d;
    public int e;
    public int f;

    public OrderCountResponse(String json) throws JSONException {
        this(new JSONObject(json));
    }

    private OrderCountResponse(JSONObject json) {
        super(json);
        // Each missing count reads as 0, the same as a state with no orders.
        b = json.optInt("Unpaid");
        c = json.optInt("Unshipped");
        d = json.optInt("Shipped");
        e = json.optInt("Unreviewed");
        f = json.optInt("AfterSale");
    }
}
