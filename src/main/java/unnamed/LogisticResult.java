/*
 * Parses an order's logistics answer: the text becomes a JSON object, ResultHolder reads its
 * status, the "Tabs" array becomes action items and each row of "Body"."Items" becomes a
 * LogisticItem in body.items.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** An order's logistics: a tab per parcel, and the timeline of the parcel asked for, oldest first. */
public final class LogisticResult extends ResultHolder {

    public ArrayList tabs;
    public Body body = new Body();

    public LogisticResult(String text) throws JSONException {
        this(new JSONObject(text));
    }

    private LogisticResult(JSONObject json) {
        super(json);
        tabs = ActionGroup.actionItems(json.optJSONArray("Tabs"));
        // A missing "Body" object or "Items" array leaves body.items empty instead of failing.
        JSONArray rows = json.optJSONObject("Body") == null ? null : json.optJSONObject("Body").optJSONArray("Items");
        for (int i = 0; rows != null && i < rows.length(); i++)
            body.items.add(new LogisticItem(rows.optJSONObject(i)));
    }

    public static final class Body implements Serializable {
        public ArrayList items = new ArrayList();
    }
}
