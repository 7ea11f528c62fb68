package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to the automatic registration: the new account and its login string.
 */
final class RegisterResult extends ResultHolder {

    String loginString;
    String username;
    String password;

    RegisterResult(String response) throws JSONException {
        this(new JSONObject(response));
    }

    private RegisterResult(JSONObject json) {
        super(json);
        // optString gives "" for missing fields, so none of these three is ever null.
        loginString = json.optString("LoginString");
        username = json.optString("Username");
        password = json.optString("Password");
    }
}
