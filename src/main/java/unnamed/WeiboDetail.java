/*
 * Parses a reply into a comment page and its paging, on top of ResultHolder's status.
 */
package unnamed;

import org.json.JSONObject;

/** A further page of one of a post's comment lists. */
public final class WeiboDetail extends ResultHolder {

    public Content content;
    public Paging paging;

    public WeiboDetail(String response) throws org.json.JSONException {
        this(new JSONObject(response));
    }

    private WeiboDetail(JSONObject json) {
        super(json);
        // Content and Paging are always built, and an absent key gives an empty object, so
        // content, content.replies and paging are never null.
        content = new Content(json.has("Content") ? json.optJSONObject("Content") : new JSONObject());
        paging = new Paging(json.has("Paging") ? json.optJSONObject("Paging") : new JSONObject());
    }

    public static final class Content implements java.io.Serializable {

        public CommentPage replies;

        Content(JSONObject json) {
            replies = new CommentPage(json.has("Replies") ? json.optJSONObject("Replies") : new JSONObject());
        }
    }
}
