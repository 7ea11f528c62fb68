package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A coupon of the user's, or one offered to the user (recordId is then the offer's id, else 0).
 * Type 1 is a gift, 2 a voucher and 3 a discount; dates are "yyyy-MM-dd".
 */
public final class CouponItem implements Serializable {

    public int type;
    public int recordId;
    /** The coupon's id, by which an order uses it (-1: plain delivery, no coupon). */
    public int id;
    /** Whether the order uses it. */
    public boolean selected;
    public String name;
    public Source source;
    public Rule condition;
    /** What the coupon gives, e.g. a tea cup. */
    public Rule reward;
    public boolean hasDateRange;
    public String startDate;
    public String endDate;
    public int quantity;
    public String amount;
    public String remark;
    public ActionItem action;

    public CouponItem(JSONObject json) {
        type = json.optInt("Type");
        recordId = json.optInt("RecordId");
        id = json.optInt("Id");
        selected = json.optBoolean("Selected");
        name = json.optString("Name");
        // source, condition, reward and action stay null unless their key is present. Readers must
        // check before use.
        if (json.has("Source"))
            source = new Source(json.optJSONObject("Source"));
        if (json.has("Condition"))
            condition = new Rule(json.optJSONObject("Condition"));
        if (json.has("Reward"))
            reward = new Rule(json.optJSONObject("Reward"));
        // Missing keys read as false, 0 or the empty string, according to the field's type.
        hasDateRange = json.optBoolean("HasDateRange");
        startDate = json.optString("StartDate");
        endDate = json.optString("EndDate");
        quantity = json.optInt("Quantity");
        // amount is kept as the server's string and is not parsed into a number.
        amount = json.optString("Amount");
        remark = json.optString("Remark");
        if (json.has("Action"))
            action = new ActionItem(json.optJSONObject("Action"));
    }

    static ArrayList coupons(JSONArray array) {
        ArrayList list = new ArrayList();
        // A null array gives an empty list, and each element becomes one CouponItem.
        for (int i = 0; array != null && i < array.length(); i++)
            list.add(new CouponItem(array.optJSONObject(i)));
        return list;
    }

    /** Who gave the coupon, e.g. a shop. */
    public static final class Source implements Serializable {

        private final String label;

        Source(JSONObject json) {
            // label is final and is read only through getLabel.
            label = json.optString("Label");
        }

        public String getLabel() {
            return label;
        }
    }

    /** A rule of the coupon, e.g. the least an order must come to. */
    public static final class Rule implements Serializable {

        public String value;
        public String name;

        /**
         * Missing keys read as empty strings, so value and name are never null.
         */
        Rule(JSONObject json) {
            value = json.optString("Value");
            name = json.optString("Name");
        }
    }
}
