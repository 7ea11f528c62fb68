package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The districts (CityEntry) that the nearby list can be narrowed to; the first is where it opens.
 */
public final class DistrictListResult extends ResultHolder {

    public ArrayList districts;

    public DistrictListResult(String json) throws JSONException {
        this(new JSONObject(json));
    }

    private DistrictListResult(JSONObject json) {
        super(json);
        // Always set; empty when Districts is missing.
        districts = new ArrayList();
        JSONArray rows = json.optJSONArray("Districts");
        for (int i = 0; rows != null && i < rows.length(); i++)
            districts.add(new CityEntry(rows.optJSONObject(i)));
    }
}
