package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The answer of a detail page: its content, the page's data as the server writes it. */
public final class DetailResponse extends ResultHolder {

    public Detail detail;

    public DetailResponse(String json) throws JSONException {
        this(new JSONObject(json));
    }

    private DetailResponse(JSONObject json) {
        super(json);
        // detail is never null.
        detail = new Detail();
        // content is "" when Detail or Content is missing.
        detail.content = DetailPage.object(json, "Detail").optString("Content");
    }

    public static final class Detail implements java.io.Serializable {
        public String content;
    }
}
