package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The answer to a posted comment: the comment as the server keeps it. */
public final class CommentSendResult extends ResultHolder {

    public Comment comment;

    public CommentSendResult(String json) throws JSONException {
        this(new JSONObject(json));
    }

    private CommentSendResult(JSONObject json) {
        super(json);
        comment = new Comment(json.has("Comment") ? json.optJSONObject("Comment") : new JSONObject());
    }
}
