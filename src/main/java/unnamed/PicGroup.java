package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** The answer to an uploaded picture: the stored picture's copies (PicInfo), the first the original. */
public final class PicGroup extends ResultHolder {

    public ArrayList pics = new ArrayList();

    public PicGroup(String json) throws JSONException {
        this(new JSONObject(json));
    }

    private PicGroup(JSONObject json) {
        super(json);
        JSONArray rows = json.optJSONArray("Pics");
        // A missing "Pics" array leaves pics empty, not null; PicUploadTask checks the size before
        // using it.
        for (int i = 0; rows != null && i < rows.length(); i++)
            pics.add(new PicInfo(rows.optJSONObject(i)));
    }
}
