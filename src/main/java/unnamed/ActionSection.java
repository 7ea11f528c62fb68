package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * An action form (ActionView) as the server describes it: the action that its Send runs (id,
 * name, type, extra), its title, text, check box and picture, its name/value rows and its
 * sections (each a title with the actions it opens). Send writes the user's text and check back
 * into it. Also the answer of a form's action.
 */
public final class ActionSection extends ResultHolder {

    public int actionId;
    public String actionName;
    public int actionType;
    public String actionExtra;
    public String title;
    public String text;
    /** The check box's label; "" shows none. */
    public String checkText;
    public boolean checked;
    /** The picture, or null. */
    public SourceItem image;
    /** The page that a WeChat share links to. */
    public String linkUrl;
    /** Name/value rows, each {name, value}. */
    public ArrayList fields = new ArrayList();
    public ArrayList sections = new ArrayList();
    public ArrayList items;

    public ActionSection(String response) throws org.json.JSONException {
        // Malformed text throws here; valid JSON with missing keys reads as empty values.
        this(new JSONObject(response));
    }

    private ActionSection(JSONObject json) {
        super(json);
        actionId = json.optInt("ActionId");
        actionName = json.optString("ActionName");
        actionType = json.optInt("ActionType");
        actionExtra = json.optString("ActionExtra");
        title = json.optString("Title");
        text = json.optString("Text");
        checkText = json.optString("CheckText");
        checked = json.optBoolean("Checked");
        // A missing or empty Image gives null rather than an empty picture.
        image = json.optString("Image").equals("") ? null : new SourceItem(json.optString("Image"));
        linkUrl = json.optString("LinkUrl");
        JSONArray rows = json.optJSONArray("Fields");
        for (int i = 0; rows != null && i < rows.length(); i++)
            fields.add(new String[] { rows.optJSONObject(i).optString("Name"), rows.optJSONObject(i).optString("Value") });
        JSONArray array = json.optJSONArray("Sections");
        for (int i = 0; array != null && i < array.length(); i++)
            sections.add(new ActionSection(array.optJSONObject(i)));
        items = ActionGroup.actionItems(json.optJSONArray("Items"));
    }
}
