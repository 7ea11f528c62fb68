package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A checkout as the server prepared it: its lines, the receiver, the goods total and, per shop
 * group, the delivery options and the coupons that the group may use.
 */
public final class OrderCart extends ResultHolder {

    public String cartId;
    /**
     * info is created here and is never null; only its fields depend on the response.
     */
    public CartInfo info = new CartInfo();
    public String totalPrefix;
    public double goodsTotal;
    public double discount;
    public ArrayList products = new ArrayList();
    public ArrayList<Group> groups = new ArrayList<Group>();

    public OrderCart(String body) throws JSONException {
        this(new JSONObject(body));
    }

    private OrderCart(JSONObject json) {
        super(json);
        cartId = json.optString("CartId");
        // hasReceiver records only whether the key exists; receiver stays null when it is false.
        info.hasReceiver = json.has("Receiver");
        if (info.hasReceiver)
            info.receiver = new ReceiverInfo(json.optJSONObject("Receiver"));
        if (json.has("Action"))
            info.action = new ActionItem(json.optJSONObject("Action"));
        info.orderIdentity = json.optString("OrderIdentity");
        totalPrefix = json.optString("TotalPrefix");
        // Missing totals read as 0.
        goodsTotal = json.optDouble("GoodsTotal", 0);
        discount = json.optDouble("Discount", 0);
        // Products keep the server's order; a missing Products array leaves the list empty.
        JSONArray rows = json.optJSONArray("Products");
        for (int i = 0; rows != null && i < rows.length(); i++)
            products.add(new CartProduct(rows.optJSONObject(i)));
        // rows is reused for Groups; a missing Groups array leaves groups empty.
        rows = json.optJSONArray("Groups");
        for (int i = 0; rows != null && i < rows.length(); i++)
            groups.add(new Group(rows.optJSONObject(i)));
    }

    /** What the checkout knows of the order: the receiver, the action of its link row, its identity. */
    public static final class CartInfo implements Serializable {
        public boolean hasReceiver;
        public ReceiverInfo receiver;
        public ActionItem action;
        /** Names the checkout, so that a repeated submit makes no second order. */
        public String orderIdentity;
    }

    /** A shop's group: its delivery options (name, label, type) and coupons. */
    public static final class Group implements Serializable {
        public int groupId;
        public int shopId;
        public String shopName;
        /**
         * Each entry is {Name, Label, Type}, and Type holds its decimal text, so Type 2 is stored
         * as "2".
         */
        public ArrayList<String[]> options = new ArrayList<String[]>();
        public ArrayList coupons;

        Group(JSONObject json) {
            groupId = json.optInt("GroupId");
            shopId = json.optInt("ShopId");
            shopName = json.optString("ShopName");
            JSONArray rows = json.optJSONArray("Options");
            // Options keep the server's order; a missing Options array leaves options empty.
            for (int i = 0; rows != null && i < rows.length(); i++)
                options.add(new String[] {rows.optJSONObject(i).optString("Name"), rows.optJSONObject(i).optString("Label"), String.valueOf(rows.optJSONObject(i).optInt("Type"))});
            coupons = CouponItem.coupons(json.optJSONArray("Coupons"));
        }
    }
}
