package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A city or district: its id on the server and its name.
 */
public final class CityEntry implements Serializable {

    public int id;
    public String name;

    public CityEntry(JSONObject json) {
        id = json.optInt("Id");
        name = json.optString("Name");
    }

    static ArrayList cities(JSONArray json) {
        ArrayList cities = new ArrayList();
        for (int i = 0; json != null && i < json.length(); i++)
            cities.add(new CityEntry(json.optJSONObject(i)));
        return cities;
    }
}
