package unnamed;

import android.content.Context;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Image addresses: a path on the server becomes a whole URL, and a size asks for a scaled copy.
 */
public final class ImageUrlBuilder {

    private ImageUrlBuilder() {
    }

    /** A width or height of 0 keeps the original size. */
    public static String build(Context context, String url, int width, int height) {
        // url must not be null. Only a path that starts with "/" gets the server base put in front
        // of it.
        if (url.startsWith("/"))
            url = UrlBuilder.getBaseUrl(context, "") + url;
        // A size is appended with "&" when a query is already there. For example, width 100 and
        // height 0 on "/a.jpg" give base + "/a.jpg?w=100&h=0".
        if (width > 0 || height > 0)
            url = url + (url.indexOf('?') < 0 ? "?" : "&") + "w=" + width + "&h=" + height;
        return url;
    }

    /** An image address as a page writes it, so relative to that page (the referer). */
    public static String resolveUrl(Context context, String url, String referer) {
        try {
            // For example, "img/a.png" on a page at ".../p/x.html" gives ".../p/img/a.png".
            return new URL(new URL(referer), url).toString();
        } catch (MalformedURLException e) {
            // When no URL can be formed, it falls back to build with no size.
            return build(context, url, 0, 0);
        }
    }
}
