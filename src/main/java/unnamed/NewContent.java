package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's count of stories, and the newest one's title.
 */
public final class NewContent extends ResultHolder {

    public int count;
    public String title;

    public NewContent(String response) throws JSONException {
        this(new JSONObject(response));
    }

    private NewContent(JSONObject json) {
        super(json);
        // A missing field gives a count of 0 and an empty title, never null.
        count = json.optInt("Count");
        title = json.optString("Title");
    }
}
