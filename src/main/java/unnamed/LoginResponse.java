package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to a login (by password or by phone) or a registration: the login string ("Token")
 * that later calls carry.
 */
public final class LoginResponse extends ResultHolder {

    public String token;

    public LoginResponse(String json) throws JSONException {
        this(new JSONObject(json));
    }

    private LoginResponse(JSONObject json) {
        super(json);
        // A missing "Token" gives "", so an absent token reads as an empty string.
        token = json.optString("Token");
    }
}
