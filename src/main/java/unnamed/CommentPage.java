package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A page of a post's comments; nextPage is null on the last page. */
public final class CommentPage implements Serializable {

    public ArrayList items = new ArrayList();
    public String nextPage;

    public CommentPage(JSONObject json) {
        JSONArray array = json.optJSONArray("Items");
        // A missing "Items" array gives an empty list.
        for (int i = 0; array != null && i < array.length(); i++)
            items.add(new DetailItem(array.optJSONObject(i)));
        // isNull is true for a missing key as well as for an explicit JSON null, so both give null
        // here.
        nextPage = json.isNull("NextPage") ? null : json.optString("NextPage");
    }
}
