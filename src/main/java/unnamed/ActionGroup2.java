package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The status block ("StatusInfo") of every server response: success, message and the actions
 * offered with it.
 */
public final class ActionGroup2 implements Serializable {

    public boolean success;
    public String message = "";
    public ArrayList items = new ArrayList();
    /** Nothing more to load: a status dialog offers no reload. */
    public boolean allLoaded;

    public ActionGroup2(JSONObject json) {
        // A null block keeps the defaults: not successful, an empty message and no items, so it
        // reads as a failure.
        if (json == null)
            return;
        success = json.optBoolean("Success");
        message = json.optString("Message");
        items = ActionGroup.actionItems(json.optJSONArray("Items"));
        allLoaded = json.optBoolean("AllLoaded");
    }
}
