package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The user's coupons (CouponItem): a page of them with where it stands, and the offers to the
 * user (moreCoupons).
 */
public final class CouponListResult extends ResultHolder {

    public ArrayList coupons;
    public ArrayList moreCoupons;
    public Paging pageInfo;

    public CouponListResult(String json) throws JSONException {
        this(new JSONObject(json));
    }

    private CouponListResult(JSONObject json) {
        super(json);
        // Missing arrays give empty lists, never null.
        coupons = CouponItem.coupons(json.optJSONArray("Coupons"));
        moreCoupons = CouponItem.coupons(json.optJSONArray("MoreCoupons"));
        // pageInfo stays null when "Paging" is absent, so readers must check it.
        if (json.has("Paging"))
            pageInfo = new Paging(json.optJSONObject("Paging"));
    }
}
