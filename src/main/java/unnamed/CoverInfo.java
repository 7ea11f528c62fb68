package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** What the pictures of a review are for, as the picture picker gets it: a title and its picture. */
public final class CoverInfo implements Serializable {

    public String title;
    public String imageUrl;

    /**
     * The constructor is package-private. Missing keys read as empty strings.
     */
    CoverInfo(JSONObject json) {
        title = json.optString("Title");
        imageUrl = json.optString("ImageUrl");
    }
}
