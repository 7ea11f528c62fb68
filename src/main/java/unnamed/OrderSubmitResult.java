package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The answer to a checkout's submit: the orders made (TIDs) and, if they are to be paid, how. */
public final class OrderSubmitResult extends ResultHolder {

    public boolean needPay;
    /** The ids of the orders made, separated by commas. */
    public String tids;
    /** The pay types offered, as the server's JSON array of {PayType, Label}. */
    public String payTypeList;

    public OrderSubmitResult(String body) throws JSONException {
        this(new JSONObject(body));
    }

    private OrderSubmitResult(JSONObject json) {
        super(json);
        needPay = json.optBoolean("NeedPay");
        // A missing TIDs gives an empty string.
        tids = json.optString("TIDs");
        // With no PayTypeList, String.valueOf gives the text "null", not null or "[]".
        payTypeList = String.valueOf(json.optJSONArray("PayTypeList"));
    }
}
