/*
 * Parses a product page's JSON into nested Serializable holders: the product with its price, SKUs,
 * actions and favourites, plus the footer action, comment order, comments, picture addresses, shop
 * and shop entries. The String constructor parses the text. The private JSONObject constructor
 * then passes the object to ResultHolder and builds each block. The static helpers object, strings
 * and action turn an absent or non-object member into an empty JSONObject, an empty list or null.
 * As a result the block holders are always built, and a missing key leaves defaults instead of
 * throwing.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The product page's data: the product (detail), its footer action, its latest comments and
 * pictures; the second load fills its shop block (shop, entries).
 */
public final class DetailPage extends ResultHolder {

    public Detail detail;
    public Footer footer;
    public SortInfo sortInfo;
    public Comments comments;
    public ArrayList pictures;
    public Shop shop;
    public ArrayList entries = new ArrayList();

    public DetailPage(String json) throws JSONException {
        // Malformed text throws JSONException here; the reads in this class after that use opt
        // accessors only.
        this(new JSONObject(json));
    }

    private DetailPage(JSONObject json) {
        super(json);
        detail = new Detail(object(json, "Detail"));
        footer = new Footer(object(json, "Footer"));
        sortInfo = new SortInfo(object(json, "SortInfo"));
        comments = new Comments(object(json, "Comments"));
        pictures = strings(json.optJSONArray("Pictures"));
        shop = new Shop(object(json, "Shop"));
        JSONArray rows = json.optJSONArray("Entries");
        // Because rows != null is in the loop condition, a missing Entries array ends the loop at
        // once and leaves entries empty.
        for (int i = 0; rows != null && i < rows.length(); i++)
            entries.add(new ShopEntry(rows.optJSONObject(i)));
    }

    static JSONObject object(JSONObject json, String name) {
        // A missing or non-object member gives a fresh empty JSONObject, so the holder built from
        // it gets opt defaults: 0 for numbers, an empty string for text and false for flags.
        return json.optJSONObject(name) == null ? new JSONObject() : json.optJSONObject(name);
    }

    static ArrayList strings(JSONArray array) {
        ArrayList list = new ArrayList();
        for (int i = 0; array != null && i < array.length(); i++)
            list.add(array.optString(i));
        return list;
    }

    static ActionItem action(JSONObject json, String name) {
        // Gives null rather than an empty ActionItem when the member is absent, so buyAction,
        // action, Footer.action and Shop.link may be null and readers must check.
        return json.optJSONObject(name) == null ? null : new ActionItem(json.optJSONObject(name));
    }

    /** The product. */
    public static final class Detail implements Serializable {
        public long itemId;
        public long groupId;
        public String title;
        public String description;
        public ArrayList imageUrls;
        public Album album = new Album();
        public Price price;
        public double unitPrice;
        public ArrayList skus = new ArrayList();
        /** The buy action: its param goes with the SKU and count to action 230. */
        public ActionItem buyAction;
        public ActionItem action;
        public boolean favorited;
        public int favCount;
        /** The latest of the users who keep it among their favourites (at most 6). */
        public ArrayList favorites = new ArrayList();

        Detail(JSONObject json) {
            itemId = json.optLong("ItemId");
            groupId = json.optLong("GroupId");
            title = json.optString("Title");
            description = json.optString("Description");
            imageUrls = strings(json.optJSONArray("ImageUrls"));
            // album.pics is the same list object as imageUrls, so a change through either field
            // shows in the other.
            album.pics = imageUrls;
            price = new Price(object(json, "Price"));
            // The explicit fallback makes a missing or non-numeric UnitPrice read as 0 instead of
            // NaN.
            unitPrice = json.optDouble("UnitPrice", 0);
            JSONArray rows = json.optJSONArray("Skus");
            for (int i = 0; rows != null && i < rows.length(); i++)
                skus.add(new Sku(rows.optJSONObject(i)));
            buyAction = action(json, "BuyAction");
            action = action(json, "Action");
            favorited = json.optBoolean("Favorited");
            favCount = json.optInt("FavCount");
            // rows is reused for the favourites array; a missing Favorites key leaves the list
            // empty.
            rows = json.optJSONArray("Favorites");
            for (int i = 0; rows != null && i < rows.length(); i++)
                favorites.add(new FavoriteEntry(rows.optJSONObject(i)));
        }
    }

    /** The gallery's pictures: the product's image addresses. */
    public static final class Album implements Serializable {
        public ArrayList pics;
    }

    public static final class Price implements Serializable {
        /** What the total starts with, e.g. "¥". */
        public String text;

        Price(JSONObject json) {
            text = json.optString("Text");
        }
    }

    public static final class Sku implements Serializable {
        public long skuId;
        public String name;

        Sku(JSONObject json) {
            skuId = json.optLong("SkuId");
            name = json.optString("Name");
        }

        @Override
        public String toString() {
            // Returning the name lets a list of Sku objects display their names wherever toString
            // is used for the label.
            return name;
        }
    }

    public static final class Footer implements Serializable {
        public ActionItem action;

        Footer(JSONObject json) {
            action = action(json, "Action");
        }
    }

    /** The order that a comment is posted for (0 for none). */
    public static final class SortInfo implements Serializable {
        public long sortId;

        SortInfo(JSONObject json) {
            sortId = json.optLong("SortId");
        }
    }

    public static final class Comments implements Serializable {
        public ArrayList items = new ArrayList();

        Comments(JSONObject json) {
            JSONArray rows = json.optJSONArray("Items");
            for (int i = 0; rows != null && i < rows.length(); i++)
                items.add(new Comment(rows.optJSONObject(i)));
        }
    }

    public static final class Shop implements Serializable {
        public long shopId;
        public long hpUid;
        public long homeHpUid;
        public String name;
        public ActionItem link;
        public Logo logo;

        Shop(JSONObject json) {
            shopId = json.optLong("ShopId");
            hpUid = json.optLong("HpUid");
            homeHpUid = json.optLong("HomeHpUid");
            name = json.optString("Name");
            link = action(json, "Link");
            // The logo is always built, so logo is never null; a missing Logo gives an empty url.
            logo = new Logo(object(json, "Logo"));
        }
    }

    public static final class Logo implements Serializable {
        public String url;

        Logo(JSONObject json) {
            url = json.optString("Url");
        }
    }
}
