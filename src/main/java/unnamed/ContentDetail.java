package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * More about a list row: where it is on a map.
 */
public final class ContentDetail implements Serializable {

    public MapLocation location;

    public ContentDetail(JSONObject json) {
        // A missing "Location" parses an empty object, so location is never null.
        location = new MapLocation(json.optJSONObject("Location") == null ? new JSONObject() : json.optJSONObject("Location"));
    }
}
