package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The server's newest version of the app: its number, notes and download address. */
final class UpdateResult extends ResultHolder {

    String latestVersion;
    String updateInfo;
    String downloadUrl;

    /**
     * Throws JSONException only when the text is not a JSON object.
     */
    UpdateResult(String json) throws JSONException {
        this(new JSONObject(json));
    }

    private UpdateResult(JSONObject json) {
        super(json);
        // Absent keys give "", so callers see empty strings rather than null.
        latestVersion = json.optString("LatestVersion");
        updateInfo = json.optString("UpdateInfo");
        downloadUrl = json.optString("DownloadUrl");
    }
}
