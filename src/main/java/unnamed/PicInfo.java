package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A picture kept on the server, by its id. */
public final class PicInfo implements Serializable {

    public long id;

    PicInfo(JSONObject json) {
        // A missing or non-numeric Id reads as 0.
        id = json.optLong("Id");
    }
}
