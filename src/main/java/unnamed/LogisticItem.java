package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** One entry of a parcel's timeline: its time ("yyyy-MM-dd HH:mm:ss"), what happened and its day label. */
public final class LogisticItem implements Serializable {

    public String time;
    public String content;
    /**
     * Starts empty, because the constructor fills only time and content.
     */
    public String note = "";

    LogisticItem(JSONObject json) {
        time = json.optString("Time");
        content = json.optString("Content");
    }
}
