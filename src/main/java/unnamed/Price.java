package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A sum of money: its number ("8.00") and how it is shown ("¥8.00"). */
public final class Price implements Serializable {

    public String value;
    public String text;

    public Price(JSONObject json) {
        // optString never returns null, so value and text are "" when the keys are missing.
        value = json.optString("Value");
        text = json.optString("Text");
    }

    public String format() {
        // Returns the display text exactly as the server sent it, for example "¥8.00".
        return text;
    }
}
