package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The app download that a homepage offers: its address ("Value"). */
public final class PersonalCenterResult extends ResultHolder {

    public String value;

    public PersonalCenterResult(String json) throws JSONException {
        this(new JSONObject(json));
    }

    private PersonalCenterResult(JSONObject json) {
        super(json);
        // A missing or JSON null Value stays Java null rather than becoming "" or "null", so
        // callers can test for it.
        value = json.isNull("Value") ? null : json.optString("Value");
    }
}
