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
    /** 1: a content page keeps its toolbar; otherwise a touch swaps it for the floating buttons. */
    public int toolbarMode;
    /** What a pay action (10 with data) pays: the pay information that the server gave. */
    public String data = "";
    /** The site whose server the action's call goes to ("" = the default one). */
    public String siteKey = "";
    /** A query added to the action's server call as it is, led by "&". */
    public String extraParams = "";
    /** How many minutes a kept answer of the action's server call stays fresh (negative: none kept). */
    public int cacheMode;
    /** A review (code 223) is posted as the product's comment rather than finishing its order. */
    public boolean isComment;
    /** The user confirmed the action (an order list's second action). */
    public boolean confirmed;
    /** The action may be opened again; a one-shot page action is turned off when opened. */
    public boolean enabled = true;
    /** The tab of this action is the chosen one (the logistics' parcels). */
    public boolean selected;

    /**
     * Empty strings and zeros, with enabled set to true.
     */
    public ActionItem() {
    }

    /**
     * Only these keys are read. data, siteKey, extraParams, cacheMode, confirmed, enabled and
     * selected keep their defaults here.
     */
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
        toolbarMode = json.optInt("ToolbarMode");
        isComment = json.optBoolean("IsComment");
    }

    /** The item as the server writes it. */
    public String toJson() {
        try {
            return new JSONObject().put("ActionCode", actionCode).put("Title", title).put("IconUrl", iconUrl).put("UiControl", uiControl)
                    .put("ActionParam", actionParam).put("ModuleUrl", moduleUrl).put("Zid", zid).put("ActionId", actionId)
                    .put("SourceId", sourceId).put("KeepInHistory", keepInHistory).put("IconType", iconType).put("IsDefault", isDefault)
                    .put("ToolbarMode", toolbarMode).toString();
        } catch (org.json.JSONException e) {
            // Only ints, booleans and strings are put, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
