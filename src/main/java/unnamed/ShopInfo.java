package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A shop as the user centre shows it: its owner, banner, address, contact, a list of entries with
 * a "more" action, and tags; each entry opens its action.
 */
public final class ShopInfo implements Serializable {

    public User user;
    public ShopItem banner;
    public ShopItem address;
    public ShopItem contact;
    public Section listSection;
    public Section tagSection;

    ShopInfo(JSONObject json) {
        user = new User(json.optJSONObject("User"));
        // ShopItem reads its object directly, so "Banner", "Address" and "Contact" must be
        // present.
        banner = new ShopItem(json.optJSONObject("Banner"));
        address = new ShopItem(json.optJSONObject("Address"));
        contact = new ShopItem(json.optJSONObject("Contact"));
        listSection = new Section(json.optJSONObject("ListSection"));
        tagSection = new Section(json.optJSONObject("TagSection"));
    }

    /** A user: id, name and avatar address. */
    public static final class User implements Serializable {

        public String uid;
        public String name;
        public String avatarUrl;

        User(JSONObject json) {
            // A missing "User" block gives empty strings rather than a null user.
            json = json == null ? new JSONObject() : json;
            uid = json.optString("Uid");
            name = json.optString("Name");
            avatarUrl = json.optString("AvatarUrl");
        }
    }

    /** A titled group of entries, with the action that shows all of them. */
    public static final class Section implements Serializable {

        public String title;
        public ArrayList items;
        public ActionItem moreAction;

        Section(JSONObject json) {
            // A missing section still gets an empty title, an empty list and an action.
            json = json == null ? new JSONObject() : json;
            title = json.optString("Title");
            items = ShopItem.shopItems(json.optJSONArray("Items"));
            // Without "MoreAction" an empty action is made, so moreAction is never null.
            moreAction = json.has("MoreAction") ? new ActionItem(json.optJSONObject("MoreAction")) : new ActionItem();
        }
    }
}
