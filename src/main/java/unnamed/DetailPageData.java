package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A post with its first page of each comment list (primary: comments, secondary: forwards) and
 * the actions of its reply buttons.
 */
public final class DetailPageData implements Serializable {

    public DetailItem item;
    public CommentPage primaryPage;
    public CommentPage secondaryPage;
    public ActionItem replyAction;
    public ActionItem replyAltAction;

    public DetailPageData(JSONObject json) {
        // Each part is null when its key is absent, so readers check every field.
        item = json.has("Item") ? new DetailItem(json.optJSONObject("Item")) : null;
        primaryPage = json.has("PrimaryPage") ? new CommentPage(json.optJSONObject("PrimaryPage")) : null;
        secondaryPage = json.has("SecondaryPage") ? new CommentPage(json.optJSONObject("SecondaryPage")) : null;
        replyAction = json.has("ReplyAction") ? new ActionItem(json.optJSONObject("ReplyAction")) : null;
        replyAltAction = json.has("ReplyAltAction") ? new ActionItem(json.optJSONObject("ReplyAltAction")) : null;
    }
}
