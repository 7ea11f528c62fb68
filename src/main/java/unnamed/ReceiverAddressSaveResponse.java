package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to adding a receiver address: the new receiver's id.
 */
public final class ReceiverAddressSaveResponse extends ResultHolder {

    public long receiverId;

    public ReceiverAddressSaveResponse(String json) throws JSONException {
        this(new JSONObject(json));
    }

    private ReceiverAddressSaveResponse(JSONObject json) {
        super(json);
        // A missing or non-numeric ReceiverId reads as 0, which cannot be told apart from a
        // missing id.
        receiverId = json.optLong("ReceiverId");
    }
}
