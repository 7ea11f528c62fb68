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

    /**
     * Page page (from 1) of size nearby shops of district districtId (0: all), whose names hold
     * keyword ("" for all); the server orders them by their distance from UrlBuilder.latLng.
     */
    public static ShopListResult getShopList(Context context, int districtId, String keyword, int page, int size) throws IOException, JSONException {
        String url = UrlBuilder.getBaseUrl(context, "") + "/weshop/shoploc/wsloclist." + UrlBuilder.extension + "?DistrictId=" + districtId
                + "&Keywords=" + URLEncoder.encode(keyword) + "&CurrentPage=" + page + "&PageSize=" + size + UrlBuilder.getCommonParams(context);
        return new ShopListResult(HttpClient.request(context, url, 0, true, false));
    }

    /** The districts of the nearby list. */
    public static DistrictListResult loadDistricts(Context context) throws IOException, JSONException {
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
        String url = UrlBuilder.getBaseUrl(context, "") + "/weshop/user/WsReceiverUpdate." + UrlBuilder.extension + "?ReceiverId=" + info.receiverId
                + "&Province=" + info.provinceId + "&City=" + info.cityId + "&District=" + info.districtId + "&postCode=" + URLEncoder.encode(info.postCode)
                + "&address=" + URLEncoder.encode(info.address) + "&receiverName=" + URLEncoder.encode(info.receiverName) + "&mobileNumber=" + URLEncoder.encode(info.mobileNumber)
                + "&areaCode=" + URLEncoder.encode(info.areaCode) + "&phoneNumber=" + URLEncoder.encode(info.phoneNumber) + "&phoneExt=" + URLEncoder.encode(info.phoneExt)
                + "&IsDefault=" + info.isDefault + UrlBuilder.getCommonParams(context);
        return new ResultHolder(new JSONObject(HttpClient.request(context, url, 0, true, false))).status;
    }
}
