package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The answer to a sent message: the message as the server keeps it. */
public final class ResponseWrapper extends ResultHolder {

    public MessageEntry entry;

    public ResponseWrapper(String json) throws JSONException {
        this(new JSONObject(json));
    }

    private ResponseWrapper(JSONObject json) {
        super(json);
        // Without "Entry" the entry is built from an empty object, so entry is never left null.
        entry = new MessageEntry(json.has("Entry") ? json.optJSONObject("Entry") : new JSONObject());
    }
}
