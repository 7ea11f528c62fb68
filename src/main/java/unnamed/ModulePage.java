package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A module page: its HTML, or the native widgets that ModulePageLayout shows over its background
 * colour and image. An unfinished action asks the user to pick one of its items first.
 */
public final class ModulePage extends ResultHolder {

    public ActionGroup action;
    public String html;
    public int backgroundColor;
    public String imageUrl;
    /** The native widgets: each an action group whose type is a ModulePageLayout widget type. */
    public ArrayList widgets = new ArrayList();

    public ModulePage(JSONObject json) {
        super(json);
        // A missing Action is built from an empty object, so action is never null.
        action = new ActionGroup(json.has("Action") ? json.optJSONObject("Action") : new JSONObject());
        html = json.optString("Html");
        // An absent BackgroundColor reads as 0.
        backgroundColor = json.optInt("BackgroundColor");
        imageUrl = json.optString("ImageUrl");
        JSONArray array = json.optJSONArray("Widgets");
        // Widgets keep the server's order; a missing array leaves the list empty.
        for (int i = 0; array != null && i < array.length(); i++)
            widgets.add(new ActionGroup(array.optJSONObject(i)));
    }
}
