package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One level of the region tree: the children ("Cities") of a province or city, or the provinces.
 */
public final class CityListResponse extends ResultHolder {

    /** The level's entries (CityEntry); the picker puts the path above them as back rows. */
    public ArrayList b = new ArrayList();
    /** The level has entries: false for a city without districts. */
    public boolean hasCities;

    public CityListResponse(String json) throws JSONException {
        this(new JSONObject(json));
    }

    /**
     * The base class parses the status before the list is read.
     */
    private CityListResponse(JSONObject json) {
        super(json);
        JSONArray cities = json.optJSONArray("Cities");
        for (int i = 0; cities != null && i < cities.length(); i++)
            b.add(new CityEntry(cities.optJSONObject(i)));
        // Set after the loop, so a missing or an empty Cities array both give false.
        hasCities = !b.isEmpty();
    }
}
