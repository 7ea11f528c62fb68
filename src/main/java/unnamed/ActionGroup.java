package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A group of actions; a group with several items opens them together. A page's action that is not
 * finished asks the user to pick one of its items (or to load the page again) before it shows.
 */
public class ActionGroup implements Serializable {

    public int id;
    public int type;
    public ArrayList items;
    public boolean finished;

    public ActionGroup(JSONObject json) {
        id = json.optInt("Id");
        type = json.optInt("Type");
        items = actionItems(json.optJSONArray("Items"));
        // A missing Finished reads as false, so the group counts as not finished.
        finished = json.optBoolean("Finished");
    }

    static ArrayList actionItems(JSONArray array) {
        ArrayList list = new ArrayList();
        // A null array gives an empty list, never null.
        for (int i = 0; array != null && i < array.length(); i++)
            list.add(new ActionItem(array.optJSONObject(i)));
        return list;
    }
}
