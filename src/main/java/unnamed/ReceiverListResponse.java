package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The user's saved receiver addresses ("Receivers").
 */
public final class ReceiverListResponse extends ResultHolder {

    /** The receivers (ReceiverInfo), as the address manager's rows read them. */
    public ArrayList a;

    public ReceiverListResponse(String json) throws JSONException {
        this(new JSONObject(json));
    }

    private ReceiverListResponse(JSONObject json) {
        super(json);
        // Never null: a missing "Receivers" array gives an empty list.
        a = ReceiverInfo.receivers(json.optJSONArray("Receivers"));
    }
}
