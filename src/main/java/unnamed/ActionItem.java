package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One action of the server's menus and pages: what ActionDispatcher opens.
 */
public final class ActionItem implements Serializable {

    public int actionCode;
    public String title = "";
    public String iconUrl = "";
    public int uiControl;
    /** The query that the action's server call carries, without a leading "?" or "&". */
    public String actionParam = "";
    public String moduleUrl = "";
    public int zid;
    public int actionId;
    public String sourceId = "";
    /** The opened screen stays in the history; otherwise it is opened with NO_HISTORY. */
    public boolean keepInHistory;
    public int iconType;
    public boolean isDefault;

    public ActionItem() {
    }

    public ActionItem(JSONObject json) {
        actionCode = json.optInt("ActionCode");
        title = json.optString("Title");
        iconUrl = json.optString("IconUrl");
        uiControl = json.optInt("UiControl");
        actionParam = json.optString("ActionParam");
        moduleUrl = json.optString("ModuleUrl");
        zid = json.optInt("Zid");
        actionId = json.optInt("ActionId");
        sourceId = json.optString("SourceId");
        keepInHistory = json.optBoolean("KeepInHistory");
        iconType = json.optInt("IconType");
        isDefault = json.optBoolean("IsDefault");
    }
}
