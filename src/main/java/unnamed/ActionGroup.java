package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A group of actions; a group with several items opens them together.
 */
public class ActionGroup implements Serializable {

    public int id;
    public int type;
    public ArrayList items;

    public ActionGroup(JSONObject json) {
        id = json.optInt("Id");
        type = json.optInt("Type");
        items = actionItems(json.optJSONArray("Items"));
    }

    static ArrayList actionItems(JSONArray array) {
        ArrayList list = new ArrayList();
        for (int i = 0; array != null && i < array.length(); i++)
            list.add(new ActionItem(array.optJSONObject(i)));
        return list;
    }
}
