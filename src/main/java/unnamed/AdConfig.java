package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The splash advertisement: its image (show types 0 and 1; 0 makes a tap open the first action),
 * colour, how long it shows, whether a touch closes it, and how many minutes pass before it shows
 * again.
 */
public final class AdConfig extends ResultHolder {

    public String imageUrl;
    public int showType;
    public ArrayList actions;
    public long displayMillis;
    public int backgroundColor;
    public boolean touchToClose;
    public int intervalMinutes;

    public AdConfig(String response) throws JSONException {
        // Throws JSONException when response is not a JSON object. Keys that are missing fall back
        // to 0, false or "".
        this(new JSONObject(response));
    }

    private AdConfig(JSONObject json) {
        super(json);
        imageUrl = json.optString("ImageUrl");
        showType = json.optInt("ShowType");
        actions = ActionGroup.actionItems(json.optJSONArray("Actions"));
        displayMillis = json.optLong("DisplayMillis");
        // Read as a long and then cast, so an unsigned ARGB number such as 4278190080 (0xFF000000)
        // keeps its low 32 bits and stays opaque black.
        backgroundColor = (int) json.optLong("BackgroundColor");
        touchToClose = json.optBoolean("TouchToClose");
        intervalMinutes = json.optInt("IntervalMinutes");
    }
}
