package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to a coupon key: on success, the server's words on the coupon drawn.
 */
public final class CouponDrawResult extends ResultHolder {

    public String content;

    public CouponDrawResult(String json) throws JSONException {
        this(new JSONObject(json));
    }

    private CouponDrawResult(JSONObject json) {
        super(json);
        // A missing "Content" reads as the empty string, which includes when the draw failed.
        content = json.optString("Content");
    }
}
