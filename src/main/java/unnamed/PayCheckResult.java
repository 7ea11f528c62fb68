/*
 * Parses the server's pay-status answer; the superclass reads the status block first.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Whether the orders asked about are paid. */
public final class PayCheckResult extends ResultHolder {

    public boolean paid;

    public PayCheckResult(String body) throws JSONException {
        this(new JSONObject(body));
    }

    private PayCheckResult(JSONObject json) {
        super(json);
        // A missing or non-boolean "Paid" yields false.
        paid = json.optBoolean("Paid");
    }
}
