/*
 * Builds one shop's cart group from its JSON object: it copies the group's id, name and info, then
 * turns each row of Items into a CartItem that takes those fields from this group.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The items of one shop in the cart. */
public final class CartGroup implements Serializable {

    public int groupId;
    public String groupName;
    public String groupInfo;
    public ArrayList items = new ArrayList();

    CartGroup(JSONObject json) {
        groupId = json.optInt("GroupId");
        groupName = json.optString("GroupName");
        groupInfo = json.optString("GroupInfo");
        JSONArray rows = json.optJSONArray("Items");
        // A missing Items array leaves items empty, because the null check sits in the loop
        // condition.
        for (int i = 0; rows != null && i < rows.length(); i++)
            items.add(new CartItem(rows.optJSONObject(i), this));
    }
}
