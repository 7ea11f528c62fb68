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

    /**
     * Only static calls; never instantiated.
     */
    private Api() {
    }

    /** Page page (from 1) of size shop items of the list that param names. */
    public static ApiResult loadListPage(Context context, String param, int page, int size) throws Exception {
        // param follows "?" directly, so it must not start with "&". Page and size go out as Java
        // prints them.
        String url = UrlBuilder.getBaseUrl(context, "") + "/weshop/item/WsItemList." + UrlBuilder.extension + "?" + param
                + "&CurrentPage=" + page + "&PageSize=" + size + UrlBuilder.getCommonParams(context);
        return new ApiResult(HttpClient.request(context, url, 0, true, false));
    }

    /**
     * A page of a content list or image grid. siteKey picks the server ("" = the default one);
     * a pageSize of 0 leaves the page size to the server; extra is added to the query as it is.
     */
    public static ListResult requestList(Context context, ListParams params, String siteKey, int page, int pageSize, String extra) throws IOException, JSONException {
        // With pageSize 0 no PageSize is sent: page 2 of category 5 gives
        // "&CategoryId=5&CurrentPage=2". extra is glued straight after that number, so a non-empty
        // extra must start with "&".
        String url = UrlBuilder.getBaseUrl(context, siteKey) + "/content/List." + UrlBuilder.extension + "?" + params.actionParam
                + "&CategoryId=" + params.categoryId + "&CurrentPage=" + page + (pageSize > 0 ? "&PageSize=" + pageSize : "")
                + extra + UrlBuilder.getCommonParams(context);
        return new ListResult(HttpClient.request(context, url, 0, true, false));
    }

    /** A page of the user's favourites; param is the favourites action's query. */
    public static ListResult loadFavorites(Context context, String param, int page, int pageSize) throws IOException, JSONException {
        // param goes in as given, so it must already be query-safe.
        String url = UrlBuilder.getBaseUrl(context, "") + "/weshop/item/WsItemFavList." + UrlBuilder.extension + "?" + param
                + "&CurrentPage=" + page + "&PageSize=" + pageSize + UrlBuilder.getCommonParams(context);
        return new ListResult(HttpClient.request(context, url, 0, true, false));
    }

    /** Removes item itemId of group gid from the user's favourites; the answer holds the user's entry. */
    public static FavoriteResult removeFavorite(Context context, long itemId, long gid) throws IOException, JSONException {
        // Both ids go out as plain numbers. Only the status and entry of the answer matter to
        // callers.
        String url = UrlBuilder.getBaseUrl(context, "") + "/weshop/item/WsUserFavDel." + UrlBuilder.extension + "?ItemId=" + itemId
                + "&gid=" + gid + UrlBuilder.getCommonParams(context);
        return new FavoriteResult(HttpClient.request(context, url, 0, true, false));
    }

    /** The product page of the product that param ("ItemId=N") names. */
    public static DetailPage loadItemDetail(Context context, String param) throws IOException, JSONException {
        // Both product calls share the url helper, so param must not start with "&".
        return new DetailPage(HttpClient.request(context, url(context, "/weshop/item/WsItemDetail", param), 0, true, false));
    }

    /** The shop block of the product that param names: its shop and entries. */
    public static DetailPage loadItemShop(Context context, String param) throws IOException, JSONException {
        return new DetailPage(HttpClient.request(context, url(context, "/weshop/item/WsItemShop", param), 0, true, false));
    }

    /** The picture at url, at its own size. */
    public static ImageLoadResult fetchImage(Context context, String url) throws IOException {
        ImageLoadResult result = new ImageLoadResult();
        // Sizes 0, 0 keep the picture at its own size. When fetchBitmap returns null, success is
        // false instead of an exception being thrown.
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
        // pageUrl is encoded but id is not, so id must already be query-safe. params must be
        // non-null; "" adds nothing. page, mode, sort, filter, size, item, cache and extra are
        // never sent.
        return new DetailResponse(HttpClient.request(context, url(context, "/content/Detail", "Url=" + URLEncoder.encode(pageUrl) + "&Id=" + id
                + (params.equals("") ? "" : "&" + params)), 0, true, false));
    }

    /**
     * Joins base URL, path, extension and query. query follows "?" directly and must not start
     * with "&".
     */
    private static String url(Context context, String path, String query) {
        return UrlBuilder.getBaseUrl(context, "") + path + "." + UrlBuilder.extension + "?" + query + UrlBuilder.getCommonParams(context);
    }

    /** The module page moduleUrl; params is a query without a leading "&". */
    public static ModulePage loadModulePage(Context context, String moduleUrl, String params) throws Exception {
        // The "&" before params is always added, so "" leaves an empty pair before the common
        // params. The one-argument URLEncoder.encode uses the platform's default charset, as in
        // every call here.
        String url = UrlBuilder.getBaseUrl(context, "") + "/content/Module." + UrlBuilder.extension + "?Module=" + URLEncoder.encode(moduleUrl) + "&" + params + UrlBuilder.getCommonParams(context);
        return new ModulePage(new JSONObject(HttpClient.request(context, url, 0, true, false)));
    }

    /**
     * Page page (from 1) of size nearby shops of district districtId (0: all), whose names hold
     * keyword ("" for all); the server orders them by their distance from UrlBuilder.latLng.
     */
    public static ShopListResult getShopList(Context context, int districtId, String keyword, int page, int size) throws IOException, JSONException {
        // keyword is encoded, so "" sends an empty Keywords= and a space becomes "+".
        String url = UrlBuilder.getBaseUrl(context, "") + "/weshop/shoploc/wsloclist." + UrlBuilder.extension + "?DistrictId=" + districtId
                + "&Keywords=" + URLEncoder.encode(keyword) + "&CurrentPage=" + page + "&PageSize=" + size + UrlBuilder.getCommonParams(context);
        return new ShopListResult(HttpClient.request(context, url, 0, true, false));
    }

    /** The districts of the nearby list. */
    public static DistrictListResult loadDistricts(Context context) throws IOException, JSONException {
        // Nothing comes between "?" and the common params.
        String url = UrlBuilder.getBaseUrl(context, "") + "/weshop/shoploc/wsdistricts." + UrlBuilder.extension + "?" + UrlBuilder.getCommonParams(context);
        return new DistrictListResult(HttpClient.request(context, url, 0, true, false));
    }

    /** The children of region parentId (1 = the country: the provinces). */
    public static CityListResponse loadCityList(Context context, int parentId) throws IOException, JSONException {
        String url = UrlBuilder.getBaseUrl(context, "") + "/weshop/user/WsCityList." + UrlBuilder.extension + "?ParentId=" + parentId + UrlBuilder.getCommonParams(context);
        return new CityListResponse(HttpClient.request(context, url, 0, true, false));
    }

    /** The user's saved receiver addresses. */
    public static ReceiverListResponse loadReceivers(Context context) throws IOException, JSONException {
        String url = UrlBuilder.getBaseUrl(context, "") + "/weshop/user/WsReceiverList." + UrlBuilder.extension + "?" + UrlBuilder.getCommonParams(context);
        return new ReceiverListResponse(HttpClient.request(context, url, 0, true, false));
    }

    /** Saves the changes to a receiver address; the answer's status. */
    public static ActionGroup2 updateReceiver(Context context, ReceiverInfo info) throws IOException, JSONException {
        // Every text field is encoded and must be non-null. Ids and IsDefault go out as Java
        // prints them, so IsDefault reads "true" or "false".
        String url = UrlBuilder.getBaseUrl(context, "") + "/weshop/user/WsReceiverUpdate." + UrlBuilder.extension + "?ReceiverId=" + info.receiverId
                + "&Province=" + info.provinceId + "&City=" + info.cityId + "&District=" + info.districtId + "&postCode=" + URLEncoder.encode(info.postCode)
                + "&address=" + URLEncoder.encode(info.address) + "&receiverName=" + URLEncoder.encode(info.receiverName) + "&mobileNumber=" + URLEncoder.encode(info.mobileNumber)
                + "&areaCode=" + URLEncoder.encode(info.areaCode) + "&phoneNumber=" + URLEncoder.encode(info.phoneNumber) + "&phoneExt=" + URLEncoder.encode(info.phoneExt)
                + "&IsDefault=" + info.isDefault + UrlBuilder.getCommonParams(context);
        // Only the status of the answer is returned; the rest of the body is dropped.
        return new ResultHolder(new JSONObject(HttpClient.request(context, url, 0, true, false))).status;
    }

    /**
     * The page that the server renders for action code (content 10, post 11, person 12) and its
     * actionId, sourceId and param: page page of it, or of the page navId and url name; width is
     * the screen's. refresh asks the server and never takes a kept answer.
     */
    public static ItemInfo loadContentShow(Context context, int code, int actionId, String url, String param, int page, int noOptimize,
            String navId, String refreshParam, int width, ActionItem item, boolean refresh) throws Exception {
        // item.sourceId is read, so item must not be null. refreshParam is sent unencoded. param
        // gets its "&" only when it is not "".
        String address = UrlBuilder.getBaseUrl(context, "") + "/content/ContentShow." + UrlBuilder.extension + "?ActionCode=" + code
                + "&ActionId=" + actionId + "&SourceId=" + URLEncoder.encode(item.sourceId) + "&Url=" + URLEncoder.encode(url)
                + "&CurrentPage=" + page + "&NoOptimize=" + noOptimize + "&NavID=" + URLEncoder.encode(navId) + "&Refresh=" + refreshParam
                + "&Width=" + width + (param.equals("") ? "" : "&" + param) + UrlBuilder.getCommonParams(context);
        // The only call here that passes a variable fourth argument: !refresh where most pass
        // true.
        return new ItemInfo(HttpClient.request(context, address, 0, !refresh, false));
    }

    /** Page page of the comments (secondary: the forwards) of post sourceId. */
    public static WeiboDetail getWeiboDetail(Context context, String sourceId, int page, boolean secondary) throws Exception {
        String url = UrlBuilder.getBaseUrl(context, "") + "/content/WeiboDetail." + UrlBuilder.extension + "?SourceId=" + URLEncoder.encode(sourceId)
                + "&List=" + (secondary ? 2 : 1) + "&CurrentPage=" + page + UrlBuilder.getCommonParams(context);
        return new WeiboDetail(HttpClient.request(context, url, 0, false, false));
    }

    /** The action form that param names. */
    public static ActionSection loadActionForm(Context context, String param) throws Exception {
        String url = UrlBuilder.getBaseUrl(context, "") + "/content/ActionForm." + UrlBuilder.extension + "?" + param + UrlBuilder.getCommonParams(context);
        return new ActionSection(HttpClient.request(context, url, 0, false, false));
    }

    /** Runs the action of form, with the text and check that the user gave it; sent as a form with post. */
    public static ActionSection executeAction(Context context, int actionId, String actionName, int actionType, String actionExtra,
            ActionSection form, boolean post) throws Exception {
        // The texts are encoded; form.checked goes out as Java prints it.
        String url = UrlBuilder.getBaseUrl(context, "") + "/content/ActionExecute." + UrlBuilder.extension + "?ActionId=" + actionId
                + "&ActionName=" + URLEncoder.encode(actionName) + "&ActionType=" + actionType + "&ActionExtra=" + URLEncoder.encode(actionExtra)
                + "&Text=" + URLEncoder.encode(form.text) + "&Checked=" + form.checked + UrlBuilder.getCommonParams(context);
        return new ActionSection(HttpClient.request(context, url, 0, false, post));
    }

    /** Page page of size entries of a homepage; param is "&hpUid=N", or "" for the user's own. */
    public static HomePageResult loadHomePage(Context context, String param, int page, int size) throws Exception {
        // param brings its own "&", for example "&hpUid=7", and goes right after PageSize.
        String url = UrlBuilder.getBaseUrl(context, "") + "/weshop/user/WsHomePage." + UrlBuilder.extension + "?CurrentPage=" + page + "&PageSize=" + size
                + param + UrlBuilder.getCommonParams(context);
        return new HomePageResult(HttpClient.request(context, url, 0, true, false));
    }

    /** The app download that the homepage of user id offers. */
    public static PersonalCenterResult loadPersonalCenter(Context context, String id) throws Exception {
        String url = UrlBuilder.getBaseUrl(context, "") + "/weshop/user/WsHomeApp." + UrlBuilder.extension + "?Id=" + URLEncoder.encode(id) + UrlBuilder.getCommonParams(context);
        return new PersonalCenterResult(HttpClient.request(context, url, 0, true, false));
    }

    /** The user centre of the logged-in user. */
    public static UserInfoResponse loadUserInfo(Context context) throws Exception {
        String url = UrlBuilder.getBaseUrl(context, "") + "/weshop/user/WsUserInfo." + UrlBuilder.extension + "?" + UrlBuilder.getCommonParams(context);
        return new UserInfoResponse(HttpClient.request(context, url, 0, false, false));
    }

    /** Renames the logged-in user from oldName to newName. */
    public static ResultHolder changeUsername(Context context, String oldName, String newName) throws Exception {
        String url = UrlBuilder.getBaseUrl(context, "") + "/passport/UserNameEdit." + UrlBuilder.extension + "?OldUserName=" + URLEncoder.encode(oldName)
                + "&NewUserName=" + URLEncoder.encode(newName) + UrlBuilder.getCommonParams(context);
        // Sent with the last argument true, like the form-sending calls, but read as a
        // PasswordChangeResponse.
        return new PasswordChangeResponse(HttpClient.request(context, url, 0, false, true));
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
        // imageUrl is rewritten even when the answer failed; the null return below drops it then.
        ad.imageUrl = ImageUrlBuilder.build(context, ad.imageUrl, 0, 0);
        // Any answer without a success status gives null, not only one without an ad.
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

    /** The user's cart. */
    public static CartResponse loadCart(Context context) throws IOException, JSONException {
        String url = UrlBuilder.getBaseUrl(context, "") + "/weshop/cart/WsCartList." + UrlBuilder.extension + "?" + UrlBuilder.getCommonParams(context);
        return new CartResponse(HttpClient.request(context, url, 0, true, false));
    }

    /** Takes item itemId out of the user's cart. */
    public static ActionGroup2 removeFromCart(Context context, long itemId) throws IOException, JSONException {
        String url = UrlBuilder.getBaseUrl(context, "") + "/weshop/cart/WsCartDel." + UrlBuilder.extension + "?ItemId=" + itemId + UrlBuilder.getCommonParams(context);
        return new ResultHolder(new JSONObject(HttpClient.request(context, url, 0, true, false))).status;
    }

    /** The user's default receiver address, or the first one, or an empty one if there is none. */
    public static ReceiverInfo loadDefaultReceiver(Context context) throws IOException, JSONException {
        // One request for the whole list; the first address marked default wins. Without one, list
        // order decides.
        ReceiverListResponse list = loadReceivers(context);
        for (Object receiver : list.a)
            if (((ReceiverInfo) receiver).isDefault)
                return (ReceiverInfo) receiver;
        // Never null: an empty list gives a fresh ReceiverInfo.
        return list.a.isEmpty() ? new ReceiverInfo() : (ReceiverInfo) list.a.get(0);
    }

    /** A checkout of the items that param names: "CartItemIds=1,2" from the cart, or a buy's "ItemId=&SkuID=&BuyCount=". */
    public static OrderCart loadOrderCart(Context context, String param) throws IOException, JSONException {
        String url = UrlBuilder.getBaseUrl(context, "") + "/weshop/order/WsOrderCart." + UrlBuilder.extension + "?" + param + UrlBuilder.getCommonParams(context);
        return new OrderCart(HttpClient.request(context, url, 0, true, false));
    }

    /** The price of buying count of the item that param names, with coupon couponId (0: the best one, -1: none). */
    public static OrderPriceResult quoteOrder(Context context, String param, int count, int couponId) throws IOException, JSONException {
        // BuyCount and CouponId are appended after param, so param names only the item.
        String url = UrlBuilder.getBaseUrl(context, "") + "/weshop/order/WsOrderPrice." + UrlBuilder.extension + "?" + param + "&BuyCount=" + count
                + "&CouponId=" + couponId + UrlBuilder.getCommonParams(context);
        return new OrderPriceResult(HttpClient.request(context, url, 0, true, false));
    }

    /** Page page of size comments of product itemId. */
    public static CommentListPage fetchComments(Context context, long itemId, int page, int size) throws IOException, JSONException {
        // Both wrappers only build the key loadComments needs; page and size pass through
        // unchanged.
        return loadComments(context, "ItemId=" + itemId, page, size);
    }

    /** Page page of size comments of the products of shop shopId. */
    public static CommentListPage fetchShopComments(Context context, long shopId, int page, int size) throws IOException, JSONException {
        return loadComments(context, "ShopId=" + shopId, page, size);
    }

    /** Page page of size comments that params name (ItemId or ShopId; self=1 for the user's own only). */
    public static CommentListPage loadComments(Context context, String params, int page, int size) throws IOException, JSONException {
        String url = UrlBuilder.getBaseUrl(context, "") + "/weshop/item/WsCommentList." + UrlBuilder.extension + "?" + params
                + "&CurrentPage=" + page + "&PageSize=" + size + UrlBuilder.getCommonParams(context);
        return new CommentListPage(HttpClient.request(context, url, 0, false, false));
    }

    /**
     * Posts a comment on product itemId: a reply to comment replyCommentId of user replyUserId when
     * they are not 0, for order orderId (0 for none), with the uploaded pictures picIds ("11,12,");
     * params (may be "") is added to the query and wins over the arguments it names again.
     */
    public static CommentSendResult postComment(Context context, long itemId, String content, long replyCommentId, long replyUserId, long orderId, String picIds, String params) throws IOException, JSONException {
        // picIds is encoded as a whole, so "11,12," goes out as "11%2C12%2C". params must be
        // non-null and comes after the named arguments.
        String url = UrlBuilder.getBaseUrl(context, "") + "/weshop/item/WsCommentAdd." + UrlBuilder.extension + "?ItemId=" + itemId + "&Content=" + URLEncoder.encode(content)
                + "&ReplyCommentId=" + replyCommentId + "&ReplyUid=" + replyUserId + "&OrderId=" + orderId + "&PicIds=" + URLEncoder.encode(picIds)
                + (params.equals("") ? "" : "&" + params) + UrlBuilder.getCommonParams(context);
        return new CommentSendResult(HttpClient.request(context, url, 0, false, false));
    }

    /** Deletes the user's comment id. */
    public static ActionGroup2 deleteComment(Context context, long id) throws IOException, JSONException {
        String url = UrlBuilder.getBaseUrl(context, "") + "/weshop/item/WsCommentDel." + UrlBuilder.extension + "?CommentId=" + id + UrlBuilder.getCommonParams(context);
        // Only the status of the answer is returned.
        return new ResultHolder(new JSONObject(HttpClient.request(context, url, 0, false, false))).status;
    }

    /** Page page of size of the friends' feed. */
    public static FriendDynamicList getFriendDynamics(Context context, int page, int size) throws IOException, JSONException {
        String url = UrlBuilder.getBaseUrl(context, "") + "/weshop/user/WsFriendDynamic." + UrlBuilder.extension + "?CurrentPage=" + page
                + "&PageSize=" + size + UrlBuilder.getCommonParams(context);
        return new FriendDynamicList(HttpClient.request(context, url, 0, true, false));
    }

    /** Page page of size of the conversation that query names; page 1 is the newest. */
    public static MessageHistory loadMessages(Context context, String query, int page, int size) throws IOException, JSONException {
        // query follows "?" directly and must not start with "&".
        String url = UrlBuilder.getBaseUrl(context, "") + "/weshop/user/WsMsgList." + UrlBuilder.extension + "?" + query + "&CurrentPage=" + page
                + "&PageSize=" + size + UrlBuilder.getCommonParams(context);
        return new MessageHistory(HttpClient.request(context, url, 0, false, false));
    }

    /** What the review that param names is of (its product and the picker's covers). */
    public static EvaluationInit loadEvaluation(Context context, String param) throws IOException, JSONException {
        String url = UrlBuilder.getBaseUrl(context, "") + "/weshop/order/WsOrderEvaluate." + UrlBuilder.extension + "?" + param + UrlBuilder.getCommonParams(context);
        return new EvaluationInit(HttpClient.request(context, url, 0, true, false));
    }

    /** Uploads a picture (its bytes); sent as a form. */
    public static PicGroup uploadPicture(Context context, byte[] data) throws IOException, JSONException {
        // The bytes become Base64 without line breaks and are then URL-encoded, because '+', '/'
        // and '=' are not query-safe. Every 3 bytes give 4 characters, so 3000 bytes give 4000
        // before encoding.
        String url = UrlBuilder.getBaseUrl(context, "") + "/weshop/order/WsPicUpload." + UrlBuilder.extension + "?Data="
                + URLEncoder.encode(android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP)) + UrlBuilder.getCommonParams(context);
        return new PicGroup(HttpClient.request(context, url, 0, false, true));
    }

    /** Page page of size of the user's orders; param is the list's query ("FilterType=3" picks a state). */
    public static MyOrderResult loadMyOrders(Context context, String param, int size, int page) throws IOException, JSONException {
        // Unlike the other list calls, size comes before page in the arguments. The query still
        // reads param, PageSize, CurrentPage.
        return new MyOrderResult(HttpClient.request(context, url(context, "/weshop/order/WsOrderList", param + "&PageSize=" + size + "&CurrentPage=" + page), 0, true, false));
    }

    /** The detail of the order that param ("OID=1") names. */
    public static WeShopOrderDetail loadOrderDetail(Context context, String param) throws IOException, JSONException {
        return new WeShopOrderDetail(HttpClient.request(context, url(context, "/weshop/order/WsOrderDetail", param), 0, true, false));
    }

    /** The logistics of the order that param names ("OID=1", and "&Package=N" for its parcel N). */
    public static LogisticResult getLogistic(Context context, String param) throws IOException, JSONException {
        // "&Package=N" rides inside param; nothing else is added.
        return new LogisticResult(HttpClient.request(context, url(context, "/weshop/order/WsOrderLogistic", param), 0, true, false));
    }

    /** Does what param says to an order ("Op=cancel|receive|delete&OID=1"). */
    public static ActionGroup2 operateOrder(Context context, String param) throws IOException, JSONException {
        // param goes in as given, so Op and OID must already be query-safe.
        return new ResultHolder(new JSONObject(HttpClient.request(context, url(context, "/weshop/order/WsOrderOperate", param), 0, true, false))).status;
    }
}
