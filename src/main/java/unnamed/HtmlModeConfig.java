package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The HTML app mode of an action: the page it shows, whether its toolbar may be used, and the
 * splash icon with the actions a tap on it opens (mode 0 only).
 */
public final class HtmlModeConfig extends ResultHolder {

    public String url;
    public boolean showToolbar;
    public int mode;
    public String iconUrl;
    public ArrayList actionItems;

    public HtmlModeConfig(String response) throws JSONException {
        this(new JSONObject(response));
    }

    private HtmlModeConfig(JSONObject json) {
        super(json);
        url = json.optString("Url");
        // Missing keys give false, 0 or an empty string. So mode defaults to 0, the mode that has
        // the splash icon.
        showToolbar = json.optBoolean("ShowToolbar");
        mode = json.optInt("Mode");
        iconUrl = json.optString("IconUrl");
        // The action items are read whatever the mode is.
        actionItems = ActionGroup.actionItems(json.optJSONArray("ActionItems"));
    }
}
