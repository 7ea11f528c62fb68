package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A shop near the user, as the nearby list and the shop's detail show it; the server measures its
 * distance from the location that the app sends. Texts are "" when not given.
 */
public final class AroundShop implements Serializable {

    public int id;
    public String imageUrl;
    public String name;
    public String businessHours;
    public String distance;
    /** 1: the shop gives a discount. */
    public int discountType;
    public String phone;
    public String address;
    public String webUrl;
    public String tag;

    public AroundShop(JSONObject json) {
        // Missing numbers read as 0 and missing texts as "". distance stays the server's text, not
        // a number.
        id = json.optInt("Id");
        imageUrl = json.optString("ImageUrl");
        name = json.optString("Name");
        businessHours = json.optString("BusinessHours");
        distance = json.optString("Distance");
        discountType = json.optInt("DiscountType");
        phone = json.optString("Phone");
        address = json.optString("Address");
        webUrl = json.optString("WebUrl");
        tag = json.optString("Tag");
    }

    /**
     * A null array gives an empty list, never null. Shops keep the array's order.
     */
    static ArrayList shops(JSONArray json) {
        ArrayList shops = new ArrayList();
        for (int i = 0; json != null && i < json.length(); i++)
            shops.add(new AroundShop(json.optJSONObject(i)));
        return shops;
    }
}
