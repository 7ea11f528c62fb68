package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The answer to adding or removing a favourite: the user's entry of the favourites strip. */
public final class FavoriteResult extends ResultHolder {

    public FavoriteEntry entry;

    public FavoriteResult(String json) throws JSONException {
        this(new JSONObject(json));
    }

    private FavoriteResult(JSONObject json) {
        super(json);
        // The entry is built from the answer's "Entry" object, read through DetailPage.object.
        entry = new FavoriteEntry(DetailPage.object(json, "Entry"));
    }
}
