/*
 * Parses one page of a conversation: each row of "Items" becomes a MessageEntry in items, and
 * "Paging" becomes a Paging, with the status read by ResultHolder.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** A page of a conversation (MessageEntry, oldest first); page 1 holds the newest messages. */
public final class MessageHistory extends ResultHolder {

    public ArrayList items = new ArrayList();
    public Paging paging;

    public MessageHistory(String json) throws JSONException {
        this(new JSONObject(json));
    }

    private MessageHistory(JSONObject json) {
        super(json);
        JSONArray rows = json.optJSONArray("Items");
        for (int i = 0; rows != null && i < rows.length(); i++)
            items.add(new MessageEntry(rows.optJSONObject(i)));
        // Without "Paging" an empty object is parsed, so paging is never null and both its numbers
        // read 0.
        paging = new Paging(json.has("Paging") ? json.optJSONObject("Paging") : new JSONObject());
    }
}
