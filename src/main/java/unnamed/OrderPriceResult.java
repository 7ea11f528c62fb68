package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A buy-now order priced by the server: the item, its count and goods total, the coupons the
 * order may use and the one chosen, the shop's promotion, and the action that checks it out.
 */
public final class OrderPriceResult extends ResultHolder {

    public String title;
    public String unitPrice;
    public int count;
    public double goodsTotal;
    public Discounts couponInfo;
    public Discounts promotionInfo;
    public ArrayList coupons;
    public ActionItem submitAction;

    public OrderPriceResult(String body) throws JSONException {
        this(new JSONObject(body));
    }

    private OrderPriceResult(JSONObject json) {
        super(json);
        title = json.optString("Title");
        unitPrice = json.optString("UnitPrice");
        count = json.optInt("Count");
        goodsTotal = json.optDouble("GoodsTotal", 0);
        // couponInfo is never null: a missing CouponInfo gives a count of 0 and no selection.
        couponInfo = new Discounts(json.optJSONObject("CouponInfo"));
        // promotionInfo and submitAction stay null when their keys are missing.
        if (json.has("PromotionInfo"))
            promotionInfo = new Discounts(json.optJSONObject("PromotionInfo"));
        coupons = CouponItem.coupons(json.optJSONArray("Coupons"));
        if (json.has("SubmitAction"))
            submitAction = new ActionItem(json.optJSONObject("SubmitAction"));
    }

    /** How many discounts of a kind the order may use, and the one that applies. */
    public static final class Discounts implements Serializable {
        public int count;
        public CouponItem selected;

        Discounts(JSONObject json) {
            // A null object reads as no discounts available and none selected.
            count = json == null ? 0 : json.optInt("Count");
            if (json != null && json.has("Selected"))
                selected = new CouponItem(json.optJSONObject("Selected"));
        }
    }
}
