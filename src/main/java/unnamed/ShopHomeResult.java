package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A shop's home: its name, logo and notice, and the query that names it in a search of its items. */
public final class ShopHomeResult extends ResultHolder {

    public String name;
    public String logoUrl;
    public String notice;
    public String queryString;

    public ShopHomeResult(String json) throws JSONException {
        this(new JSONObject(json));
    }

    private ShopHomeResult(JSONObject json) {
        super(json);
        name = json.optString("Name");
        logoUrl = json.optString("LogoUrl");
        notice = json.optString("Notice");
        // Missing keys give empty strings, so none of these fields is null.
        queryString = json.optString("QueryString");
    }
}
