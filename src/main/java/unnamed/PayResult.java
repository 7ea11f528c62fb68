package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** What a pay plug-in needs to pay an order (payInfo) and the key its answer is signed with. */
public final class PayResult extends ResultHolder {

    public String payInfo;
    public String verifyKey;

    public PayResult(String body) throws JSONException {
        this(new JSONObject(body));
    }

    private PayResult(JSONObject json) {
        super(json);
        // isNull keeps a missing or JSON null PayInfo as Java null; optString alone would give ""
        // or "null".
        payInfo = json.isNull("PayInfo") ? null : json.optString("PayInfo");
        // A missing VerifyKey reads as "".
        verifyKey = json.optString("VerifyKey");
    }
}
