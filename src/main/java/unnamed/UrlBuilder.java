package unnamed;

import android.content.Context;

import cn.zhui.client2060256.R;

import java.net.URLEncoder;

/**
 * The server address and the parameters that every server call carries.
 */
public final class UrlBuilder {

    /** Extension of the server's API paths. */
    public static String extension = "json";
    /** The login of this device's account, as the server issued it. */
    public static String loginString = "";
    /** The last location fix, "latitude,longitude". */
    public static String latLng = "";

    /**
     * Only static members, so there is nothing to instantiate.
     */
    private UrlBuilder() {
    }

    /** The server address, which the setting server_url holds; every site key is on that server. */
    public static String getBaseUrl(Context context, String siteKey) {
        return context.getString(R.string.server_url);
    }

    /** The parameters of every call, each led by "&". */
    public static String getCommonParams(Context context) {
        // Both values are URL-encoded with the platform's default charset. Empty values still send
        // their keys, e.g. "&LoginString=&LatLng=".
        return "&LoginString=" + URLEncoder.encode(loginString) + "&LatLng=" + URLEncoder.encode(latLng);
    }
}
