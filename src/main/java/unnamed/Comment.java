package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A comment on a product; canDelete marks the user's own. */
public final class Comment implements Serializable {

    public long id;
    /** The user that a reply to the comment answers: its writer. */
    public long replyId;
    public long homepageUid;
    public String userName;
    public String avatarUrl;
    public int gender;
    public String time;
    public String content;
    public boolean canDelete;
    /** The likes the comment has had. */
    public int approvalCount;
    /** Its pictures (LayoutImageItem). */
    public ArrayList images = new ArrayList();

    /**
     * Missing keys fall back to 0, false or empty text, and a missing Images array gives no
     * pictures.
     */
    Comment(JSONObject json) {
        id = json.optLong("Id");
        replyId = json.optLong("ReplyId");
        homepageUid = json.optLong("HomepageUid");
        userName = json.optString("UserName");
        avatarUrl = json.optString("AvatarUrl");
        gender = json.optInt("Gender");
        time = json.optString("Time");
        content = json.optString("Content");
        canDelete = json.optBoolean("CanDelete");
        approvalCount = json.optInt("ApprovalCount");
        JSONArray pictures = json.optJSONArray("Images");
        for (int i = 0; pictures != null && i < pictures.length(); i++)
            images.add(new LayoutImageItem(pictures.optString(i), pictures.optString(i)));
    }
}
