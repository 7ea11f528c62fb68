package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A message of a conversation: its time ("yyyy-MM-dd HH:mm", blank to hide it), text and side. */
public final class MessageEntry implements Serializable {

    public String time;
    public String content;
    /** Sent by the user, not to them. */
    public boolean mine;

    MessageEntry(JSONObject json) {
        // A missing key reads as an empty string, so a missing time hides the time line.
        time = json.optString("Time");
        content = json.optString("Content");
        // A missing Mine reads as false, so the message shows as received.
        mine = json.optBoolean("Mine");
    }
}
