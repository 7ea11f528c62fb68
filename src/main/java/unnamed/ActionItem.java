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

    public ActionItem() {
    }

    public ActionItem(JSONObject json) {
        actionCode = json.optInt("ActionCode");
        title = json.optString("Title");
        iconUrl = json.optString("IconUrl");
        uiControl = json.optInt("UiControl");
    }
}
