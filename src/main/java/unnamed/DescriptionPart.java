package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A piece of a post's text; a piece with an action is a link. */
public final class DescriptionPart implements Serializable {

    public String text;
    public ActionItem action;

    public DescriptionPart(JSONObject json) {
        text = json.optString("Text");
        action = json.has("Action") ? new ActionItem(json.optJSONObject("Action")) : null;
    }
}
