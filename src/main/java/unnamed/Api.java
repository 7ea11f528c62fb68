package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;

/**
 * The server calls: each builds its URL from UrlBuilder, asks HttpClient and reads the answer
 * into its model.
 */
public final class Api {

    private Api() {
    }

    /** Page page (from 1) of size shop items of the list that param names. */
    public static ApiResult loadListPage(Context context, String param, int page, int size) throws Exception {
        String url = UrlBuilder.getBaseUrl(context, "") + "/weshop/item/WsItemList." + UrlBuilder.extension + "?" + param
                + "&CurrentPage=" + page + "&PageSize=" + size + UrlBuilder.getCommonParams(context);
        return new ApiResult(HttpClient.request(context, url, 0, true, false));
    }

    /**
     * A page of a content list or image grid. siteKey picks the server ("" = the default one);
     * a pageSize of 0 leaves the page size to the server; extra is added to the query as it is.
     */
    public static ListResult requestList(Context context, ListParams params, String siteKey, int page, int pageSize, String extra) throws IOException, JSONException {
        String url = UrlBuilder.getBaseUrl(context, siteKey) + "/content/List." + UrlBuilder.extension + "?" + params.actionParam
                + "&CategoryId=" + params.categoryId + "&CurrentPage=" + page + (pageSize > 0 ? "&PageSize=" + pageSize : "")
                + extra + UrlBuilder.getCommonParams(context);
        return new ListResult(HttpClient.request(context, url, 0, true, false));
    }

    /** A page of the user's favourites; param is the favourites action's query. */
    public static ListResult loadFavorites(Context context, String param, int page, int pageSize) throws IOException, JSONException {
        String url = UrlBuilder.getBaseUrl(context, "") + "/weshop/item/WsItemFavList." + UrlBuilder.extension + "?" + param
                + "&CurrentPage=" + page + "&PageSize=" + pageSize + UrlBuilder.getCommonParams(context);
        return new ListResult(HttpClient.request(context, url, 0, true, false));
    }

    /** Removes item itemId of group gid from the user's favourites. */
    public static ResultHolder removeFavorite(Context context, long itemId, long gid) throws IOException, JSONException {
        String url = UrlBuilder.getBaseUrl(context, "") + "/weshop/item/WsUserFavDel." + UrlBuilder.extension + "?ItemId=" + itemId
                + "&gid=" + gid + UrlBuilder.getCommonParams(context);
        return new ResultHolder(new JSONObject(HttpClient.request(context, url, 0, true, false)));
    }

    /** The module page moduleUrl; params is a query without a leading "&". */
    public static ModulePage loadModulePage(Context context, String moduleUrl, String params) throws Exception {
        String url = UrlBuilder.getBaseUrl(context, "") + "/content/Module." + UrlBuilder.extension + "?Module=" + URLEncoder.encode(moduleUrl) + "&" + params + UrlBuilder.getCommonParams(context);
        return new ModulePage(new JSONObject(HttpClient.request(context, url, 0, true, false)));
    }

    /** The settings of the HTML app mode that param (an action's query) names. */
    public static HtmlModeConfig loadHtmlMode(Context context, String param) throws Exception {
        String url = UrlBuilder.getBaseUrl(context, "") + "/content/HtmlMode." + UrlBuilder.extension + "?" + param + UrlBuilder.getCommonParams(context);
        return new HtmlModeConfig(HttpClient.request(context, url, 0, true, false));
    }

    /** The splash advertisement, or null when the server has none. */
    public static AdConfig loadSplashAd(Context context) throws Exception {
        String url = UrlBuilder.getBaseUrl(context, "") + "/content/SplashAd." + UrlBuilder.extension + "?" + UrlBuilder.getCommonParams(context);
        AdConfig ad = new AdConfig(HttpClient.request(context, url, 0, true, false));
        ad.imageUrl = ImageUrlBuilder.build(context, ad.imageUrl, 0, 0);
        return ad.status.success ? ad : null;
    }

    /** How much new content the server has since the count of stories last seen. */
    public static NewContent checkNew(Context context, int lastCount) throws Exception {
        String url = UrlBuilder.getBaseUrl(context, "") + "/content/CheckNew." + UrlBuilder.extension + "?LastCount=" + lastCount + UrlBuilder.getCommonParams(context);
        return new NewContent(HttpClient.request(context, url, 0, false, false));
    }

    /** What a shake of the phone wins; param is the shake action's query. */
    public static ShakeResult shake(Context context, String param) throws Exception {
        String url = UrlBuilder.getBaseUrl(context, "") + "/content/Shake." + UrlBuilder.extension + "?" + param + UrlBuilder.getCommonParams(context);
        return new ShakeResult(HttpClient.request(context, url, 0, false, false));
    }
}
