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
                else if (path.equals("/content/ContentShow.json"))
                    body = contentShow(params);
                else if (path.equals("/content/WeiboDetail.json"))
                    body = weiboDetail(params);
                else if (path.equals("/content/share2aiidnew.json"))
                    body = share(params, exchange);
                else if (path.equals("/content/ActionForm.json"))
                    body = actionForm(params);
                else if (path.equals("/content/ActionExecute.json"))
                    body = actionExecute(params);
                else if (path.equals("/weshop/item/WsCommentList.json"))
                    body = commentList(params);
                else if (path.equals("/weshop/item/WsCommentAdd.json"))
                    body = addComment(params);
                else if (path.equals("/weshop/item/WsCommentDel.json"))
                    body = deleteComment(Long.parseLong(params.get("CommentId")), params);
                else if (path.equals("/weshop/item/WsCommentApproval.json"))
                    body = approveComment(Long.parseLong(params.get("commentId")));
                else if (path.equals("/weshop/shop/wsindex.json"))
                    body = shopHome(params.get("shopId"));
                else if (path.equals("/weshop/shop/WsSearchItems.json"))
                    body = searchItems(params);
                else if (path.equals("/weshop/order/WsOrderEvaluate.json"))
                    body = evaluation(params);
                else if (path.equals("/weshop/order/WsPicUpload.json"))
                    body = uploadPicture(params.getOrDefault("Data", ""));
                else if (path.equals("/weshop/order/WsOrderFinish.json"))
                    body = finishOrder(params);
                else if (path.equals("/weshop/user/WsFriendDynamic.json"))
                    body = answer(paged(store.getJSONArray("Dynamics"), params.get("CurrentPage"), params.get("PageSize")), true, "");
                else if (path.equals("/weshop/user/WsMsgList.json"))
                    body = messages(params);
                else if (path.equals("/weshop/user/WsMsgAdd.json"))
                    body = addMessage(params);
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

    /** The row of the store's array whose SourceId is id, or null. */
    private JSONObject bySourceId(String array, String id) throws JSONException {
        JSONArray rows = store.getJSONArray(array);
        for (int i = 0; i < rows.length(); i++)
            if (rows.getJSONObject(i).getString("SourceId").equals(id))
                return rows.getJSONObject(i);
        return null;
    }

    /**
     * A page that the server renders: content (ActionCode 10) by SourceId, or the content page NavID
     * that a reload link names; a post (11) with the first page of its comments and forwards; a
     * person (12).
     */
    private byte[] contentShow(Map<String, String> params) throws JSONException, IOException {
        String code = params.get("ActionCode");
        String id = params.getOrDefault("SourceId", "");
        if (code.equals("10")) {
            if (!params.getOrDefault("NavID", "").equals(""))
                id = params.get("NavID");
            JSONObject content = bySourceId("Contents", id);
            if (content == null)
                return answer(new JSONObject(), false, "No content " + id);
            return answer(new JSONObject(content.toString()), true, "");
        }
        if (code.equals("11")) {
            JSONObject post = bySourceId("Posts", id);
            if (post == null)
                return answer(new JSONObject(), false, "No post " + id);
            JSONObject item = new JSONObject(post.getJSONObject("Item").toString())
                    .put("PrimaryCount", post.getJSONArray("Comments").length()).put("SecondaryCount", post.getJSONArray("Forwards").length());
            JSONObject content = new JSONObject().put("Item", item)
                    .put("PrimaryPage", comments(post.getJSONArray("Comments"), "1")).put("SecondaryPage", comments(post.getJSONArray("Forwards"), "1"))
                    .put("ReplyAction", post.getJSONObject("ReplyAction")).put("ReplyAltAction", post.getJSONObject("ReplyAltAction"));
            return answer(new JSONObject().put("Title", item.getJSONObject("User").getString("Name")).put("Detail", new JSONObject().put("Content", content)), true, "");
        }
        JSONObject person = bySourceId("People", id);
        if (person == null)
            return answer(new JSONObject().put("Action", new JSONObject().put("Finished", false)), false, "No person " + id);
        return answer(new JSONObject().put("Title", person.getString("DisplayName")).put("Html", person.getString("Html"))
                .put("Detail", new JSONObject().put("DisplayName", person.getString("DisplayName"))).put("Action", new JSONObject().put("Finished", true)), true, "");
    }

    /** Page page (3 rows) of a post's comments, with the number of the next page, or null on the last one. */
    private static JSONObject comments(JSONArray rows, String page) throws JSONException {
        JSONObject paged = paged(rows, page, "3");
        int current = paged.getJSONObject("Paging").getInt("CurrentPage");
        return paged.put("NextPage", current < paged.getJSONObject("Paging").getInt("PageCount") ? String.valueOf(current + 1) : JSONObject.NULL);
    }

    /** A further page of a post's comments (List 1) or forwards (List 2). */
    private byte[] weiboDetail(Map<String, String> params) throws JSONException, IOException {
        JSONObject post = bySourceId("Posts", params.getOrDefault("SourceId", ""));
        if (post == null)
            return answer(new JSONObject(), false, "No post " + params.get("SourceId"));
        JSONObject page = comments(post.getJSONArray("2".equals(params.get("List")) ? "Forwards" : "Comments"), params.get("CurrentPage"));
        return answer(new JSONObject().put("Content", new JSONObject().put("Replies", page)).put("Paging", page.remove("Paging")), true, "");
    }

    /** Keeps a share of an action, and answers with the form that the user sends it with. */
    private byte[] share(Map<String, String> params, HttpExchange exchange) throws JSONException, IOException {
        String title = params.getOrDefault("title", "");
        if (title.equals(""))
            return answer(new JSONObject(), false, "Nothing to share");
        JSONArray shares = store.getJSONArray("Shares");
        int id = shares.length() + 1;
        shares.put(new JSONObject().put("Id", id).put("ActionItem", new JSONObject(params.get("ActionItem"))).put("Title", title)
                .put("ShareType", Integer.parseInt(params.get("sharetype"))).put("ImageUrl", params.getOrDefault("imgurl", ""))
                .put("Description", params.getOrDefault("description", "")).put("Text", "").put("Sent", false));
        return answer(new JSONObject().put("ActionId", id).put("ActionName", "share").put("ActionType", Integer.parseInt(params.get("sharetype")))
                .put("Title", title).put("Text", params.getOrDefault("description", "")).put("Image", params.getOrDefault("imgurl", ""))
                .put("LinkUrl", whole("/content/share/" + id + ".html", exchange))
                .put("Fields", new JSONArray().put(new JSONObject().put("Name", "Sharing").put("Value", title))), true, "");
    }

    /** The form of a reply to post PostId (Kind reply) or of its forward (Kind forward). */
    private byte[] actionForm(Map<String, String> params) throws JSONException, IOException {
        JSONObject post = bySourceId("Posts", params.getOrDefault("PostId", ""));
        if (post == null)
            return answer(new JSONObject(), false, "No post " + params.get("PostId"));
        boolean reply = "reply".equals(params.get("Kind"));
        String name = post.getJSONObject("Item").getJSONObject("User").getString("Name");
        return answer(new JSONObject().put("ActionId", Integer.parseInt(params.get("PostId"))).put("ActionName", params.get("Kind"))
                .put("Title", (reply ? "Reply to " : "Forward the post of ") + name).put("Text", "").put("CheckText", reply ? "Also forward" : ""), true, "");
    }

    /** Sends a form: a share's text, or a reply or forward of post ActionId by the logged-in user. */
    private byte[] actionExecute(Map<String, String> params) throws JSONException, IOException {
        String text = params.getOrDefault("Text", "");
        if (text.trim().equals(""))
            return answer(new JSONObject(), false, "Please write something");
        String name = params.get("ActionName");
        if (name.equals("share")) {
            JSONArray shares = store.getJSONArray("Shares");
            for (int i = 0; i < shares.length(); i++)
                if (String.valueOf(shares.getJSONObject(i).getInt("Id")).equals(params.get("ActionId"))) {
                    shares.getJSONObject(i).put("Text", text).put("Sent", true);
                    return answer(new JSONObject(), true, "Shared");
                }
            return answer(new JSONObject(), false, "No share " + params.get("ActionId"));
        }
        JSONObject post = bySourceId("Posts", params.get("ActionId"));
        if (post == null)
            return answer(new JSONObject(), false, "No post " + params.get("ActionId"));
        String writer = "Guest";
        JSONArray users = store.getJSONArray("Users");
        for (int i = 0; i < users.length(); i++)
            if (users.getJSONObject(i).getString("LoginString").equals(params.get("LoginString")))
                writer = users.getJSONObject(i).getString("Username");
        JSONObject row = new JSONObject().put("User", new JSONObject().put("Name", writer)).put("ContentParts", new JSONArray().put(new JSONObject().put("Text", text)));
        if (name.equals("reply"))
            post.getJSONArray("Comments").put(row);
        if (name.equals("forward") || "true".equals(params.get("Checked")))
            post.getJSONArray("Forwards").put(row);
        return answer(new JSONObject(), true, "Sent");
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

    /** The user that the call's LoginString names, or a guest (Uid 0). */
    private JSONObject me(Map<String, String> params) throws JSONException {
        JSONArray users = store.getJSONArray("Users");
        for (int i = 0; i < users.length(); i++)
            if (!params.getOrDefault("LoginString", "").equals("") && params.get("LoginString").equals(users.getJSONObject(i).optString("LoginString")))
                return users.getJSONObject(i);
        return new JSONObject().put("Uid", 0).put("NickName", "Guest");
    }

    /** The stored data of product itemId (its favourites strip and comments); made empty if none. */
    private JSONObject product(long itemId) throws JSONException {
        JSONObject products = store.getJSONObject("Products");
        if (!products.has(String.valueOf(itemId)))
            products.put(String.valueOf(itemId), new JSONObject().put("GroupId", 1).put("Fans", new JSONArray()).put("Comments", new JSONArray()));
        return products.getJSONObject(String.valueOf(itemId));
    }

    private JSONObject own(JSONObject comment, Map<String, String> params) throws JSONException {
        return comment.put("CanDelete", comment.getLong("HomepageUid") == me(params).optLong("Uid"));
    }

    private JSONObject shop(String shopId) throws JSONException {
        JSONArray shops = store.getJSONArray("Shops");
        for (int i = 0; i < shops.length(); i++)
            if (String.valueOf(shops.getJSONObject(i).getLong("ShopId")).equals(shopId))
                return shops.getJSONObject(i);
        return null;
    }

    /**
     * A page of the comments of product ItemId or of the products of shop ShopId, newest first;
     * with self=1 only the user's own.
     */
    private byte[] commentList(Map<String, String> params) throws JSONException, IOException {
        JSONArray ids = new JSONArray();
        if (params.containsKey("ShopId")) {
            JSONObject shop = shop(params.get("ShopId"));
            if (shop == null)
                return answer(new JSONObject(), false, "No such shop.");
            ids = shop.getJSONArray("ItemIds");
        } else
            ids.put(Long.parseLong(params.get("ItemId")));
        JSONArray rows = new JSONArray();
        for (int i = 0; i < ids.length(); i++) {
            JSONArray comments = product(ids.getLong(i)).getJSONArray("Comments");
            for (int j = 0; j < comments.length(); j++) {
                JSONObject comment = own(new JSONObject(comments.getJSONObject(j).toString()), params);
                if (!"1".equals(params.get("self")) || comment.getBoolean("CanDelete"))
                    rows.put(comment);
            }
        }
        return answer(paged(rows, params.get("CurrentPage"), params.get("PageSize")), true, "");
    }

    /** Posts the user's comment (a reply when ReplyCommentId is set) at the front of the product's comments. */
    private byte[] addComment(Map<String, String> params) throws JSONException, IOException {
        if (params.getOrDefault("Content", "").trim().equals(""))
            return answer(new JSONObject(), false, "Write something first.");
        JSONObject me = me(params);
        JSONObject comment = new JSONObject().put("Id", random.nextInt(1000000) + 1000).put("HomepageUid", me.optLong("Uid"))
                .put("UserName", me.optString("NickName")).put("AvatarUrl", me.optString("Avatar")).put("Content", params.get("Content"))
                .put("ReplyId", me.optLong("Uid")).put("ReplyUid", Long.parseLong(params.get("ReplyUid"))).put("ReplyCommentId", Long.parseLong(params.get("ReplyCommentId")))
                .put("OrderId", Long.parseLong(params.getOrDefault("OrderId", "0"))).put("PicIds", params.getOrDefault("PicIds", ""))
                .put("Time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        JSONArray comments = product(Long.parseLong(params.get("ItemId"))).getJSONArray("Comments");
        for (int i = comments.length(); i > 0; i--)
            comments.put(i, comments.get(i - 1));
        comments.put(0, comment);
        return answer(new JSONObject().put("Comment", own(new JSONObject(comment.toString()), params)), true, "");
    }

    /** Deletes comment id if it is the user's own. */
    private byte[] deleteComment(long id, Map<String, String> params) throws JSONException, IOException {
        JSONObject products = store.getJSONObject("Products");
        for (java.util.Iterator<String> keys = products.keys(); keys.hasNext(); ) {
            JSONArray comments = products.getJSONObject(keys.next()).getJSONArray("Comments");
            for (int i = 0; i < comments.length(); i++)
                if (comments.getJSONObject(i).getLong("Id") == id) {
                    if (comments.getJSONObject(i).getLong("HomepageUid") != me(params).optLong("Uid"))
                        return answer(new JSONObject(), false, "Only your own comments can be deleted.");
                    comments.remove(i);
                    return answer(new JSONObject(), true, "Deleted");
                }
        }
        return answer(new JSONObject(), false, "No such comment");
    }

    /** A like of comment id. */
    private byte[] approveComment(long id) throws JSONException, IOException {
        JSONObject products = store.getJSONObject("Products");
        for (java.util.Iterator<String> keys = products.keys(); keys.hasNext(); ) {
            JSONArray comments = products.getJSONObject(keys.next()).getJSONArray("Comments");
            for (int i = 0; i < comments.length(); i++)
                if (comments.getJSONObject(i).getLong("Id") == id) {
                    comments.getJSONObject(i).put("ApprovalCount", comments.getJSONObject(i).optInt("ApprovalCount") + 1);
                    return answer(new JSONObject(), true, "Liked");
                }
        }
        return answer(new JSONObject(), false, "No such comment");
    }

    /** A shop's home, with the query that names it in a search of its items. */
    private byte[] shopHome(String shopId) throws JSONException, IOException {
        JSONObject shop = shop(shopId);
        if (shop == null)
            return answer(new JSONObject(), false, "No such shop.");
        return answer(new JSONObject().put("Name", shop.getString("Name")).put("LogoUrl", shop.getString("LogoUrl"))
                .put("Notice", shop.getString("Notice")).put("QueryString", "shopId=" + shopId), true, "");
    }

    /** A page of the shop's items whose titles hold the keywords. */
    private byte[] searchItems(Map<String, String> params) throws JSONException, IOException {
        JSONObject shop = shop(params.get("shopId"));
        if (shop == null)
            return answer(new JSONObject(), false, "No such shop.");
        String keywords = params.getOrDefault("keywords", "").toLowerCase();
        JSONArray items = store.getJSONArray("ShopItems");
        JSONArray found = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            long id = Long.parseLong(items.getJSONObject(i).getJSONObject("Action").getString("ActionParam").substring("ItemId=".length()));
            for (int j = 0; j < shop.getJSONArray("ItemIds").length(); j++)
                if (shop.getJSONArray("ItemIds").getLong(j) == id && items.getJSONObject(i).getString("Title").toLowerCase().contains(keywords))
                    found.put(items.get(i));
        }
        return answer(paged(found, params.get("CurrentPage"), params.get("PageSize")), true, "");
    }

    /** What a review of product ItemId is of: its title and picture, also the picker's cover. */
    private byte[] evaluation(Map<String, String> params) throws JSONException, IOException {
        JSONArray items = store.getJSONArray("ShopItems");
        for (int i = 0; i < items.length(); i++)
            if (items.getJSONObject(i).getJSONObject("Action").getString("ActionParam").equals("ItemId=" + params.get("ItemId"))) {
                JSONObject cover = new JSONObject().put("Title", items.getJSONObject(i).getString("Title")).put("ImageUrl", items.getJSONObject(i).getJSONArray("Images").getString(0));
                return answer(new JSONObject(cover.toString()).put("CoverInfos", new JSONArray().put(cover)), true, "");
            }
        return answer(new JSONObject(), false, "No such product.");
    }

    /** Keeps an uploaded picture. */
    private byte[] uploadPicture(String data) throws JSONException, IOException {
        if (data.equals(""))
            return answer(new JSONObject(), false, "No picture");
        JSONArray pictures = store.getJSONArray("Pictures");
        int id = pictures.length() + 11;
        pictures.put(new JSONObject().put("Id", id).put("Size", java.util.Base64.getDecoder().decode(data).length));
        return answer(new JSONObject().put("Pics", new JSONArray().put(new JSONObject().put("Id", id))), true, "");
    }

    /** Finishes order OrderId with the review of product ItemId: its text and pictures. */
    private byte[] finishOrder(Map<String, String> params) throws JSONException, IOException {
        store.getJSONArray("Evaluations").put(new JSONObject().put("OrderId", Long.parseLong(params.get("OrderId"))).put("ItemId", Long.parseLong(params.get("ItemId")))
                .put("Msg", params.getOrDefault("msg", "")).put("PicIds", params.getOrDefault("PicIds", "")));
        return answer(new JSONObject(), true, "Order finished");
    }

    /** A page of the conversation with user Uid: page 1 the newest, each page oldest first. */
    private byte[] messages(Map<String, String> params) throws JSONException, IOException {
        JSONArray conversation = store.getJSONObject("Messages").optJSONArray(params.getOrDefault("Uid", ""));
        if (conversation == null)
            return answer(new JSONObject(), false, "No such conversation.");
        JSONArray newest = new JSONArray();
        for (int i = conversation.length() - 1; i >= 0; i--)
            newest.put(conversation.get(i));
        JSONObject page = paged(newest, params.get("CurrentPage"), params.get("PageSize"));
        JSONArray rows = new JSONArray();
        for (int i = page.getJSONArray("Items").length() - 1; i >= 0; i--)
            rows.put(page.getJSONArray("Items").get(i));
        return answer(page.put("Items", rows), true, "");
    }

    /** Sends a message to user Uid. */
    private byte[] addMessage(Map<String, String> params) throws JSONException, IOException {
        JSONArray conversation = store.getJSONObject("Messages").optJSONArray(params.getOrDefault("Uid", ""));
        if (conversation == null)
            return answer(new JSONObject(), false, "No such conversation.");
        if (params.getOrDefault("Msg", "").trim().equals(""))
            return answer(new JSONObject(), false, "Write something first.");
        JSONObject entry = new JSONObject().put("Time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())).put("Content", params.get("Msg")).put("Mine", true);
        conversation.put(entry);
        return answer(new JSONObject().put("Entry", entry), true, "");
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
