package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A point of a map list: where it is (degrees, "" when unknown) and what its map card shows.
 */
public final class MapLocation implements Serializable {

    public String title;
    public String latitude;
    public String longitude;
    public String address;
    public String description;
    public String phone;
    public String pictureUrl;

    /**
     * Every field is "" when its key is absent, never null.
     */
    public MapLocation(JSONObject json) {
        title = json.optString("Title");
        // Coordinates stay strings as sent, so an empty value must be checked before it is parsed
        // as a number.
        latitude = json.optString("Latitude");
        longitude = json.optString("Longitude");
        address = json.optString("Address");
        description = json.optString("Description");
        phone = json.optString("Phone");
        pictureUrl = json.optString("PictureUrl");
    }
}
