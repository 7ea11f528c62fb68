package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The user centre: the logged-in user, whether the account entry is hidden, and the user's shop if any. */
public final class UserInfoResponse extends ResultHolder {

    public ShopInfo.User user;
    /** "1" hides the account entry of the options list, "0" shows it. */
    public String hideAccount;
    public ShopInfo shop;

    public UserInfoResponse(String json) throws JSONException {
        this(new JSONObject(json));
    }

    private UserInfoResponse(JSONObject json) {
        super(json);
        user = new ShopInfo.User(json.optJSONObject("User"));
        // Defaults to "0", so a missing key shows the account entry.
        hideAccount = json.optString("HideAccount", "0");
        // shop stays null when the response has no "Shop" key.
        if (json.has("Shop"))
            shop = new ShopInfo(json.optJSONObject("Shop"));
    }
}
