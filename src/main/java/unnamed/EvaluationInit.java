/*
 * Parses the review screen's opening data. The String constructor parses the text and ResultHolder
 * takes the object. The title, picture address and each CoverInfo are then read with opt
 * accessors, so missing keys give empty strings and an empty list.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** What a review is of: the product's title and picture, and the picker's cover infos. */
public final class EvaluationInit extends ResultHolder {

    public String title;
    public String imageUrl;
    public ArrayList coverInfos = new ArrayList();

    public EvaluationInit(String json) throws JSONException {
        this(new JSONObject(json));
    }

    private EvaluationInit(JSONObject json) {
        super(json);
        title = json.optString("Title");
        imageUrl = json.optString("ImageUrl");
        JSONArray covers = json.optJSONArray("CoverInfos");
        for (int i = 0; covers != null && i < covers.length(); i++)
            coverInfos.add(new CoverInfo(covers.optJSONObject(i)));
    }
}
