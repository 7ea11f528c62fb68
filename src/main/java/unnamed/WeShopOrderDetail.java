/*
 * Parses an order-detail reply into actions, goods rows and two summary text blocks, on top of the
 * status that ResultHolder reads. A missing Items array leaves items empty. headerInfo and
 * footerInfo are always built, and a missing block gives empty strings, so a renderer can read
 * their fields without null checks.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** An order's detail: its goods rows and summary row, the texts of the summary and the page's actions. */
public final class WeShopOrderDetail extends ResultHolder {

    public ArrayList actions;
    public ArrayList items = new ArrayList();
    public Texts headerInfo;
    public Texts footerInfo;

    public WeShopOrderDetail(String text) throws JSONException {
        this(new JSONObject(text));
    }

    private WeShopOrderDetail(JSONObject json) {
        super(json);
        actions = ActionGroup.actionItems(json.optJSONArray("Actions"));
        JSONArray rows = json.optJSONArray("Items");
        // The loop also ends at once when Items is absent.
        for (int i = 0; rows != null && i < rows.length(); i++)
            items.add(new OrderItem(rows.optJSONObject(i)));
        headerInfo = new Texts(json.optJSONObject("HeaderInfo"));
        footerInfo = new Texts(json.optJSONObject("FooterInfo"));
    }

    /** Up to three lines of the summary row. */
    public static final class Texts implements Serializable {
        public String firstText;
        public String secondText;
        public String thirdText;

        Texts(JSONObject json) {
            // A missing block becomes an empty object, and optString then gives "" for each line.
            json = json == null ? new JSONObject() : json;
            firstText = json.optString("FirstText");
            secondText = json.optString("SecondText");
            thirdText = json.optString("ThirdText");
        }
    }
}
