package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A server response: its status block, read from "StatusInfo".
 */
public class ResultHolder implements Serializable {

    public ActionGroup2 status;

    public ResultHolder(JSONObject json) {
        // status is always set, even when "StatusInfo" is absent and null is passed on.
        status = new ActionGroup2(json.optJSONObject("StatusInfo"));
    }
}
