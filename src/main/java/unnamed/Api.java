package unnamed;

import android.content.Context;

import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * The server calls: each builds its URL from UrlBuilder, asks HttpClient and reads the answer
 * into its model.
 */
public final class Api {

    private Api() {
    }

    /** The module page moduleUrl; params is a query without a leading "&". */
    public static ModulePage loadModulePage(Context context, String moduleUrl, String params) throws Exception {
        String url = UrlBuilder.getBaseUrl(context, "") + "/content/Module." + UrlBuilder.extension + "?Module=" + URLEncoder.encode(moduleUrl) + "&" + params + UrlBuilder.getCommonParams(context);
        return new ModulePage(new JSONObject(HttpClient.request(context, url, 0, true, false)));
    }
}
