package unnamed;

import android.content.Context;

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
}
