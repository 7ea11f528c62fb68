/*
 * Parses a page of the user's orders: each row of "Orders" becomes an OrderGroup2 and "Paging" a
 * Paging, with the status read by ResultHolder.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** A page of the user's orders. */
public final class MyOrderResult extends ResultHolder {

    public ArrayList orders = new ArrayList();
    public Paging paging;

    public MyOrderResult(String text) throws JSONException {
        this(new JSONObject(text));
    }

    private MyOrderResult(JSONObject json) {
        super(json);
        JSONArray rows = json.optJSONArray("Orders");
        for (int i = 0; rows != null && i < rows.length(); i++)
            orders.add(new OrderGroup2(rows.optJSONObject(i)));
        // A missing or non-object "Paging" gives an empty object, so paging is never null.
        paging = new Paging(json.optJSONObject("Paging") == null ? new JSONObject() : json.optJSONObject("Paging"));
    }
}
