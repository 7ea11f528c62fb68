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

    /** Removes item itemId of group gid from the user's favourites; the answer holds the user's entry. */
    public static FavoriteResult removeFavorite(Context context, long itemId, long gid) throws IOException, JSONException {
        String url = UrlBuilder.getBaseUrl(context, "") + "/weshop/item/WsUserFavDel." + UrlBuilder.extension + "?ItemId=" + itemId
                + "&gid=" + gid + UrlBuilder.getCommonParams(context);
        return new FavoriteResult(HttpClient.request(context, url, 0, true, false));
    }

    /** The product page of the product that param ("ItemId=N") names. */
    public static DetailPage loadItemDetail(Context context, String param) throws IOException, JSONException {
        return new DetailPage(HttpClient.request(context, url(context, "/weshop/item/WsItemDetail", param), 0, true, false));
    }

    /** The shop block of the product that param names: its shop and entries. */
    public static DetailPage loadItemShop(Context context, String param) throws IOException, JSONException {
        return new DetailPage(HttpClient.request(context, url(context, "/weshop/item/WsItemShop", param), 0, true, false));
    }

    /**
     * Posts a comment on product itemId: a reply to comment replyCommentId of user replyUserId when
     * they are not 0, for order orderId (0 for none).
     */
    public static CommentSendResult postComment(Context context, long itemId, String content, long replyCommentId, long replyUserId, long orderId, String extra1, String extra2) throws IOException, JSONException {
        return new CommentSendResult(HttpClient.request(context, url(context, "/weshop/item/WsCommentAdd", "ItemId=" + itemId + "&Content=" + URLEncoder.encode(content)
                + "&ReplyCommentId=" + replyCommentId + "&ReplyUid=" + replyUserId + "&OrderId=" + orderId), 0, true, false));
    }

    /** Deletes the user's comment id. */
    public static ActionGroup2 deleteComment(Context context, long id) throws IOException, JSONException {
        return new ResultHolder(new JSONObject(HttpClient.request(context, url(context, "/weshop/item/WsCommentDel", "CommentId=" + id), 0, true, false))).status;
    }

    /** The picture at url, at its own size. */
    public static ImageLoadResult fetchImage(Context context, String url) throws IOException {
        ImageLoadResult result = new ImageLoadResult();
        result.bitmap = HttpClient.fetchBitmap(context, ImageUrlBuilder.build(context, url, 0, 0));
        result.status.success = result.bitmap != null;
        return result;
    }

    /**
     * A detail page: page pageUrl of id, with the query params. The other arguments are the page's
     * paging and display settings of the caller, which this server leaves at their defaults.
     */
    public static DetailResponse fetchDetail(Context context, String pageUrl, String id, String extra, String params, int page, int mode,
            String sort, String filter, int size, ActionItem item, boolean cache) throws IOException, JSONException {
        return new DetailResponse(HttpClient.request(context, url(context, "/content/Detail", "Url=" + URLEncoder.encode(pageUrl) + "&Id=" + id
                + (params.equals("") ? "" : "&" + params)), 0, true, false));
    }

    private static String url(Context context, String path, String query) {
        return UrlBuilder.getBaseUrl(context, "") + path + "." + UrlBuilder.extension + "?" + query + UrlBuilder.getCommonParams(context);
    }

    /** The module page moduleUrl; params is a query without a leading "&". */
    public static ModulePage loadModulePage(Context context, String moduleUrl, String params) throws Exception {
        String url = UrlBuilder.getBaseUrl(context, "") + "/content/Module." + UrlBuilder.extension + "?Module=" + URLEncoder.encode(moduleUrl) + "&" + params + UrlBuilder.getCommonParams(context);
        return new ModulePage(new JSONObject(HttpClient.request(context, url, 0, true, false)));
    }
}
