package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** A page of the comments of a product or a shop (Comment), and where it stands. */
public final class CommentListPage extends ResultHolder {

    public ArrayList items = new ArrayList();
    public Paging paging;

    public CommentListPage(String json) throws JSONException {
        this(new JSONObject(json));
    }

    private CommentListPage(JSONObject json) {
        super(json);
        JSONArray rows = json.optJSONArray("Items");
        // A missing "Items" key, or one that is not an array, leaves items empty instead of
        // failing.
        for (int i = 0; rows != null && i < rows.length(); i++)
            items.add(new Comment(rows.optJSONObject(i)));
        // Without "Paging" an empty object is parsed, so paging is never null.
        paging = new Paging(json.has("Paging") ? json.optJSONObject("Paging") : new JSONObject());
    }
}
