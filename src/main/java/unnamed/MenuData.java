package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The home menu: its entries and groups, the web page that shows it instead of the grid, and the
 * splash icon with the group that a tap on it opens.
 */
public final class MenuData extends ResultHolder {

    public ArrayList actionItems;
    public ArrayList actionGroups = new ArrayList();
    public ActionGroup group;
    public boolean hideAccount;
    public boolean priceVisible;
    public int styleId;
    public String homeUrl;
    public String iconUrl;
    /** The content pages of the terms of use and the privacy policy (their sourceIds). */
    public String termsSourceId;
    public String policySourceId;

    public MenuData(String response) throws JSONException {
        this(new JSONObject(response));
    }

    private MenuData(JSONObject json) {
        super(json);
        // The entries come from ActionGroup.actionItems, so that method's handling of a missing
        // array applies here.
        actionItems = ActionGroup.actionItems(json.optJSONArray("ActionItems"));
        JSONArray groups = json.optJSONArray("ActionGroups");
        // A missing array leaves actionGroups empty.
        for (int i = 0; groups != null && i < groups.length(); i++)
            actionGroups.add(new ActionGroup(groups.optJSONObject(i)));
        // A missing "Group" key gives an empty group, so group is never null.
        group = new ActionGroup(json.has("Group") ? json.optJSONObject("Group") : new JSONObject());
        // A missing flag reads false, a missing StyleId reads 0, and a missing string reads "".
        hideAccount = json.optBoolean("HideAccount");
        priceVisible = json.optBoolean("PriceVisible");
        styleId = json.optInt("StyleId");
        homeUrl = json.optString("HomeUrl");
        iconUrl = json.optString("IconUrl");
        termsSourceId = json.optString("TermsSourceId");
        policySourceId = json.optString("PolicySourceId");
    }
}
