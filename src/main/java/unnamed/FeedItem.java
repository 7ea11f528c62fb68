package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A card of a list: a picture and title that stand for a category of rows (id). */
public class FeedItem implements Serializable {

    public int id;
    public String title;
    public String imageUrl;

    public FeedItem(JSONObject json) {
        // A missing key gives 0 or an empty string here, never an exception.
        id = json.optInt("Id");
        title = json.optString("Title");
        imageUrl = json.optString("ImageUrl");
    }
}
