package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** One user of a product's favourites strip: the entry's id, the user's id and avatar address. */
public final class FavoriteEntry implements Serializable {

    public long id;
    public long uid;
    public String url;

    FavoriteEntry(JSONObject json) {
        // 0, 0 and "" when the keys are missing.
        id = json.optLong("Id");
        uid = json.optLong("Uid");
        url = json.optString("Url");
    }
}
