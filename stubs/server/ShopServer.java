/*
 * Stand-in for the app's own server, which can't be had: a small HTTP server (JDK
 * com.sun.net.httpserver) that answers the calls the app makes, from a store seeded by
 * store.json beside it. The tests and the start command run it in-process.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public final class ShopServer {

    private final HttpServer http;
    private final JSONObject store;
    private final Random random = new Random();

    private ShopServer(int port) throws IOException, JSONException {
        store = new JSONObject(new String(resource("store.json"), "UTF-8"));
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server with a fresh store on the given port of this machine. */
    public static ShopServer start(int port) throws IOException, JSONException {
        return new ShopServer(port);
    }

    /** The store, for a test to read or set up. */
    public JSONObject store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            Map<String, String> params = params(exchange);
            synchronized (store) {
                if (path.equals("/content/MainMenu.json"))
                    body = menu(exchange);
                else if (path.equals("/content/ActionItems.json"))
                    body = actionGroup(params.get("Id"));
                else if (path.equals("/content/Module.json"))
                    body = module(params.get("Module"));
                else if (path.equals("/passport/UserRegAuto.json"))
                    body = register(params.get("DevName"));
                else if (path.equals("/weshop/item/WsItemList.json"))
                    body = shopItems(params.get("CurrentPage"), params.get("PageSize"));
                else if (path.equals("/content/List.json"))
                    body = list(params);
                else if (path.equals("/weshop/item/WsItemFavList.json"))
                    body = answer(rows("ContentItems", paged(store.getJSONArray("Favorites"), params.get("CurrentPage"), params.get("PageSize"))), true, "");
                else if (path.equals("/weshop/item/WsUserFavDel.json"))
                    body = removeFavorite(params.get("ItemId"), params.get("gid"));
                else if (path.equals("/weshop/shoploc/wsdistricts.json"))
                    body = answer(new JSONObject().put("Districts", store.getJSONArray("Districts")), true, "");
                else if (path.equals("/weshop/shoploc/wsloclist.json"))
                    body = nearbyShops(params);
                else if (path.equals("/weshop/shoploc/wslocdetails.json"))
                    body = shopDetail(params.get("locId"), params.get("LatLng"), exchange);
                else if (path.equals("/weshop/coupon/wsusercouponlist.json"))
                    body = coupons(params.get("ft"), params.get("CurrentPage"), params.get("PageSize"));
                else if (path.equals("/weshop/coupon/WsDrawCoupon.json"))
                    body = drawCoupon(params.get("key"));
                else if (path.equals("/weshop/coupon/WsAcceptCoupon.json"))
                    body = answerOffer(params.get("logId"), true);
                else if (path.equals("/weshop/coupon/WsRejectCoupon.json"))
                    body = answerOffer(params.get("logId"), false);
                else if (path.equals("/weshop/user/WsCityList.json"))
                    body = cities(params.get("ParentId"));
                else if (path.equals("/weshop/user/WsReceiverList.json"))
                    body = answer(new JSONObject().put("Receivers", store.getJSONArray("Receivers")), true, "");
                else if (path.equals("/weshop/user/WsReceiverAdd.json"))
                    body = saveReceiver(null, params);
                else if (path.equals("/weshop/user/WsReceiverUpdate.json"))
                    body = saveReceiver(params.get("ReceiverId"), params);
                else if (path.equals("/utility/Notice.json"))
                    body = notice(params.get("LastID"), exchange);
                else if (path.startsWith("/images/")) {
                    // An image is served at its one size, whatever size the path asks for.
                    body = resource("images" + path.substring(path.lastIndexOf('/')));
                    type = "image/png";
                } else if (path.endsWith(".html")) {
                    body = resource(path.substring(1));
                    type = "text/html; charset=utf-8";
                } else
                    throw new IOException("no " + path);
            }
        } catch (Exception e) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** The home menu; its web page, if it has one, as a whole address on this server. */
    private byte[] menu(HttpExchange exchange) throws JSONException, IOException {
        JSONObject menu = new JSONObject(store.getJSONObject("Menu").toString());
        return answer(menu.put("HomeUrl", whole(menu.getString("HomeUrl"), exchange)), true, "");
    }

    private byte[] actionGroup(String id) throws JSONException, IOException {
        JSONArray groups = store.getJSONObject("Menu").getJSONArray("ActionGroups");
        for (int i = 0; i < groups.length(); i++)
            if (String.valueOf(groups.getJSONObject(i).getInt("Id")).equals(id))
                return answer(new JSONObject().put("Group", groups.getJSONObject(i)), true, "");
        return answer(new JSONObject(), false, "No action group " + id);
    }

    /** The module page of the store at the module's address. */
    private byte[] module(String url) throws JSONException, IOException {
        JSONArray modules = store.getJSONArray("Modules");
        for (int i = 0; i < modules.length(); i++)
            if (modules.getJSONObject(i).getString("Url").equals(url))
                return answer(new JSONObject(modules.getJSONObject(i).toString()), true, "");
        return answer(new JSONObject(), false, "No module " + url);
    }

    /** Makes an account for the device: a new user name, password and login string. */
    private byte[] register(String deviceName) throws JSONException, IOException {
        JSONArray users = store.getJSONArray("Users");
        JSONObject user = new JSONObject()
                .put("Username", deviceName.toLowerCase() + (users.length() + 1))
                .put("Password", String.valueOf(100000 + random.nextInt(900000)))
                .put("LoginString", UUID.randomUUID().toString());
        users.put(user);
        return answer(new JSONObject(user.toString()), true, "Registered");
    }

    /** The newest notice after the last one read, if any. */
    private byte[] notice(String lastId, HttpExchange exchange) throws JSONException, IOException {
        JSONArray notices = store.getJSONArray("Notices");
        JSONObject newest = new JSONObject().put("Message", "").put("Url", "");
        int last = lastId == null || lastId.equals("") ? 0 : Integer.parseInt(lastId);
        for (int i = 0; i < notices.length(); i++)
            if (notices.getJSONObject(i).getInt("Id") > last && notices.getJSONObject(i).getInt("Id") > newest.optInt("Id"))
                newest = new JSONObject(notices.getJSONObject(i).toString());
        newest.put("Url", whole(newest.getString("Url"), exchange));
        newest.put("CheckDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        return answer(newest, true, "");
    }

    /** A page of the items on sale. */
    private byte[] shopItems(String page, String size) throws JSONException, IOException {
        JSONArray items = store.getJSONArray("ShopItems");
        if (items.length() == 0)
            return answer(new JSONObject(), false, "No items on sale.");
        return answer(paged(items, page, size), true, "");
    }

    /**
     * A page of list ListId (4 rows unless PageSize says) with the list's header: the rows of
     * category CategoryId, or with no category the list's cards if it has any, else all its rows.
     */
    private byte[] list(Map<String, String> params) throws JSONException, IOException {
        JSONObject list = store.getJSONObject("Lists").optJSONObject(String.valueOf(params.get("ListId")));
        if (list == null)
            return answer(new JSONObject(), false, "No list " + params.get("ListId"));
        String category = params.getOrDefault("CategoryId", "0");
        String size = params.getOrDefault("PageSize", "4");
        JSONArray feeds = list.optJSONArray("FeedItems");
        JSONObject page;
        if (category.equals("0") && feeds != null)
            page = rows("FeedItems", paged(feeds, params.get("CurrentPage"), size));
        else {
            JSONArray contents = new JSONArray();
            for (int i = 0; i < list.getJSONArray("ContentItems").length(); i++)
                if (category.equals("0") || String.valueOf(list.getJSONArray("ContentItems").getJSONObject(i).optInt("CategoryId")).equals(category))
                    contents.put(list.getJSONArray("ContentItems").get(i));
            page = rows("ContentItems", paged(contents, params.get("CurrentPage"), size));
        }
        page.put("Header", list.getJSONObject("Header"));
        return answer(page, true, "");
    }

    /** A paged answer with its rows under the name the client reads. */
    private static JSONObject rows(String name, JSONObject paged) throws JSONException {
        return paged.put(name, paged.remove("Items"));
    }

    private byte[] removeFavorite(String itemId, String groupId) throws JSONException, IOException {
        JSONArray favorites = store.getJSONArray("Favorites");
        for (int i = 0; i < favorites.length(); i++)
            if (String.valueOf(favorites.getJSONObject(i).getLong("ItemId")).equals(itemId) && String.valueOf(favorites.getJSONObject(i).getLong("GroupId")).equals(groupId)) {
                favorites.remove(i);
                return answer(new JSONObject(), true, "Removed");
            }
        return answer(new JSONObject(), false, "No such favourite");
    }

    /**
     * A page of the shops of district DistrictId (0: all) whose names hold Keywords, nearest to
     * LatLng ("latitude,longitude") first, each with its distance from there.
     */
    private byte[] nearbyShops(Map<String, String> params) throws JSONException, IOException {
        JSONArray shops = store.getJSONArray("Shops");
        String district = params.getOrDefault("DistrictId", "0");
        String keyword = params.getOrDefault("Keywords", "").toLowerCase();
        java.util.List<JSONObject> found = new java.util.ArrayList<JSONObject>();
        for (int i = 0; i < shops.length(); i++) {
            JSONObject shop = shops.getJSONObject(i);
            if ((district.equals("0") || String.valueOf(shop.getInt("DistrictId")).equals(district)) && shop.getString("Name").toLowerCase().contains(keyword))
                found.add(located(shop, params.get("LatLng")));
        }
        if (found.isEmpty())
            return answer(new JSONObject(), false, "No shop matches \"" + params.getOrDefault("Keywords", "") + "\".");
        found.sort(java.util.Comparator.comparingDouble(shop -> shop.optDouble("Metres", 0)));
        JSONObject page = rows("Shops", paged(new JSONArray(found), params.get("CurrentPage"), params.get("PageSize")));
        return answer(page.put("Title", "Shops nearby"), true, "");
    }

    /** A shop with its distance from latLng; its web page as a whole address on this server. */
    private byte[] shopDetail(String id, String latLng, HttpExchange exchange) throws JSONException, IOException {
        JSONArray shops = store.getJSONArray("Shops");
        for (int i = 0; i < shops.length(); i++)
            if (String.valueOf(shops.getJSONObject(i).getInt("Id")).equals(id)) {
                JSONObject shop = located(shops.getJSONObject(i), latLng);
                return answer(new JSONObject().put("ShopDetail", shop.put("WebUrl", whole(shop.getString("WebUrl"), exchange))), true, "");
            }
        return answer(new JSONObject(), false, "No shop " + id);
    }

    /** A copy of the shop with its distance from latLng, if that is known. */
    private static JSONObject located(JSONObject shop, String latLng) throws JSONException {
        JSONObject copy = new JSONObject(shop.toString());
        if (latLng == null || latLng.indexOf(',') < 0)
            return copy.put("Distance", "");
        double lat1 = Math.toRadians(Double.parseDouble(latLng.split(",")[0])), lng1 = Math.toRadians(Double.parseDouble(latLng.split(",")[1]));
        double lat2 = Math.toRadians(shop.getDouble("Latitude")), lng2 = Math.toRadians(shop.getDouble("Longitude"));
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lng2 - lng1) / 2), 2);
        double metres = 6371000 * 2 * Math.asin(Math.sqrt(a));
        copy.put("Metres", metres);
        return copy.put("Distance", metres < 1000 ? Math.round(metres) + " m" : String.format(java.util.Locale.ROOT, "%.1f km", metres / 1000));
    }

    /**
     * The user's coupons: filter -2 gives the offers made to the user, all at once; otherwise a
     * page of the coupons held, and with the first page the offers (MoreCoupons).
     */
    private byte[] coupons(String filter, String page, String size) throws JSONException, IOException {
        JSONArray offers = store.getJSONArray("CouponOffers");
        if ("-2".equals(filter))
            return answer(new JSONObject().put("Coupons", offers), true, "");
        JSONObject answer = rows("Coupons", paged(store.getJSONArray("Coupons"), page, size));
        if (answer.getJSONObject("Paging").getInt("CurrentPage") == 1)
            answer.put("MoreCoupons", offers);
        return answer(answer, true, "");
    }

    /** A key's coupon becomes the user's; the key is then used up. */
    private byte[] drawCoupon(String key) throws JSONException, IOException {
        JSONArray keys = store.getJSONArray("CouponKeys");
        for (int i = 0; i < keys.length(); i++)
            if (keys.getJSONObject(i).getString("Key").equals(key)) {
                JSONObject coupon = ((JSONObject) keys.remove(i)).getJSONObject("Coupon");
                store.getJSONArray("Coupons").put(coupon);
                return answer(new JSONObject().put("Content", "The coupon \"" + coupon.getString("Name") + "\" is yours."), true, "");
            }
        return answer(new JSONObject(), false, "No coupon has the key " + key);
    }

    /** Takes offer logId off the offers; accepted, the user holds it. */
    private byte[] answerOffer(String logId, boolean accept) throws JSONException, IOException {
        JSONArray offers = store.getJSONArray("CouponOffers");
        for (int i = 0; i < offers.length(); i++)
            if (String.valueOf(offers.getJSONObject(i).getInt("RecordId")).equals(logId)) {
                JSONObject coupon = (JSONObject) offers.remove(i);
                if (accept)
                    store.getJSONArray("Coupons").put(coupon.put("RecordId", 0));
                return answer(new JSONObject(), true, accept ? "Accepted" : "Rejected");
            }
        return answer(new JSONObject(), false, "No such offer");
    }

    /** The regions under region parentId of the region tree (1 = the country). */
    private byte[] cities(String parentId) throws JSONException, IOException {
        JSONArray cities = store.getJSONArray("Cities");
        JSONArray children = new JSONArray();
        for (int i = 0; i < cities.length(); i++)
            if (String.valueOf(cities.getJSONObject(i).getInt("ParentId")).equals(parentId))
                children.put(new JSONObject().put("Id", cities.getJSONObject(i).getInt("Id")).put("Name", cities.getJSONObject(i).getString("Name")));
        return answer(new JSONObject().put("Cities", children), true, "");
    }

    private String regionName(String id) throws JSONException {
        JSONArray cities = store.getJSONArray("Cities");
        for (int i = 0; i < cities.length(); i++)
            if (String.valueOf(cities.getJSONObject(i).getInt("Id")).equals(id))
                return cities.getJSONObject(i).getString("Name");
        return null;
    }

    /**
     * Adds a receiver address (id null) or changes receiver id; its full address joins the region's
     * names and the street address, and a new default address makes the others plain.
     */
    private byte[] saveReceiver(String id, Map<String, String> params) throws JSONException, IOException {
        JSONArray receivers = store.getJSONArray("Receivers");
        JSONObject receiver = null;
        long next = 1;
        for (int i = 0; i < receivers.length(); i++) {
            next = Math.max(next, receivers.getJSONObject(i).getLong("ReceiverId") + 1);
            if (String.valueOf(receivers.getJSONObject(i).getLong("ReceiverId")).equals(id))
                receiver = receivers.getJSONObject(i);
        }
        if (id != null && receiver == null)
            return answer(new JSONObject(), false, "This address no longer exists");
        String province = regionName(params.get("Province")), city = regionName(params.get("City")), district = regionName(params.get("District"));
        if (province == null || city == null || district == null)
            return answer(new JSONObject(), false, "Choose the region again");
        if (receiver == null) {
            receiver = new JSONObject().put("ReceiverId", next);
            receivers.put(receiver);
        }
        boolean isDefault = Boolean.parseBoolean(params.get("IsDefault"));
        if (isDefault)
            for (int i = 0; i < receivers.length(); i++)
                receivers.getJSONObject(i).put("IsDefault", false);
        receiver.put("ProvinceId", Integer.parseInt(params.get("Province"))).put("CityId", Integer.parseInt(params.get("City")))
                .put("DistrictId", Integer.parseInt(params.get("District"))).put("ProvinceName", province).put("CityName", city).put("DistrictName", district)
                .put("Address", params.get("address")).put("FullAddress", province + " " + city + " " + district + " " + params.get("address"))
                .put("ReceiverName", params.get("receiverName")).put("MobileNumber", params.get("mobileNumber")).put("PostCode", params.get("postCode"))
                .put("AreaCode", params.get("areaCode")).put("PhoneNumber", params.get("phoneNumber")).put("PhoneExt", params.get("phoneExt")).put("IsDefault", isDefault);
        return answer(new JSONObject().put("ReceiverId", receiver.getLong("ReceiverId")), true, "Saved");
    }

    /** One page of rows, with "Paging": its number and the page count (at least 1). */
    static JSONObject paged(JSONArray rows, String page, String size) throws JSONException {
        int current = page == null || page.equals("") ? 1 : Integer.parseInt(page);
        int count = size == null || size.equals("") ? 20 : Integer.parseInt(size);
        JSONArray items = new JSONArray();
        for (int i = (current - 1) * count; i < rows.length() && i < current * count; i++)
            items.put(rows.get(i));
        int pages = Math.max(1, (rows.length() + count - 1) / count);
        return new JSONObject().put("Items", items).put("Paging", new JSONObject().put("CurrentPage", current).put("PageCount", pages));
    }

    private static String whole(String url, HttpExchange exchange) {
        return url.startsWith("/") ? "http://" + exchange.getRequestHeaders().getFirst("Host") + url : url;
    }

    private static byte[] answer(JSONObject json, boolean success, String message) throws JSONException, IOException {
        json.put("StatusInfo", new JSONObject().put("Success", success).put("Message", message));
        return json.toString().getBytes("UTF-8");
    }

    /** The query's parameters, and those of a posted form. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String form = new String(read(exchange.getRequestBody()), "UTF-8");
        Map<String, String> params = new HashMap<String, String>();
        for (String pair : ((query == null ? "" : query) + "&" + form).split("&"))
            if (pair.indexOf('=') > 0)
                params.put(pair.substring(0, pair.indexOf('=')), URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
        return params;
    }

    private static byte[] resource(String name) throws IOException {
        InputStream in = ShopServer.class.getResourceAsStream("/server/" + name);
        if (in == null)
            throw new IOException("no " + name);
        return read(in);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }
}
