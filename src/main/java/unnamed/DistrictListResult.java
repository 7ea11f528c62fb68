package unnamed;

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
        districts = CityEntry.cities(json.optJSONArray("Districts"));
    }
}
