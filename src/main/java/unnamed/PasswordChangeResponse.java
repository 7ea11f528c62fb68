package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The answer to a password or user-name change: its status only. */
public final class PasswordChangeResponse extends ResultHolder {

    /**
     * Throws JSONException when the body is not a JSON object; only what ResultHolder reads is
     * kept.
     */
    public PasswordChangeResponse(String json) throws JSONException {
        super(new JSONObject(json));
    }
}
