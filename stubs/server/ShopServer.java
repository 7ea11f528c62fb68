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
                    body = removeFavorite(params.get("ItemId"), params.get("gid"), params);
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
                else if (path.equals("/weshop/order/wsordernumber.json"))
                    body = orderCounts();
                else if (path.equals("/utility/Update.json"))
                    body = answer(new JSONObject(store.getJSONObject("Update").toString()).put("DownloadUrl", whole(store.getJSONObject("Update").getString("DownloadUrl"), exchange)), true, "");
                else if (path.equals("/weshop/item/WsUserFavAdd.json"))
                    body = addFavorite(Long.parseLong(params.get("ItemId")), Long.parseLong(params.get("gid")), params);
                else if (path.equals("/weshop/item/WsItemDetail.json"))
                    body = itemDetail(Long.parseLong(params.get("ItemId")), params);
                else if (path.equals("/weshop/item/WsItemShop.json"))
                    body = answer(new JSONObject().put("Shop", product(Long.parseLong(params.get("ItemId"))).optJSONObject("Shop"))
                            .put("Entries", product(Long.parseLong(params.get("ItemId"))).optJSONArray("Entries")), true, "");
                else if (path.equals("/weshop/item/WsCommentAdd.json"))
                    body = addComment(params);
                else if (path.equals("/weshop/item/WsCommentDel.json"))
                    body = deleteComment(Long.parseLong(params.get("CommentId")), params);
                else if (path.equals("/content/Detail.json"))
                    body = commodity(params.get("Id"));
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
                else if (path.equals("/content/HtmlMode.json"))
                    body = htmlMode(params.get("Id"), exchange);
                else if (path.equals("/content/SplashAd.json"))
                    body = store.has("SplashAd") ? answer(new JSONObject(store.getJSONObject("SplashAd").toString()), true, "") : answer(new JSONObject(), false, "No advertisement");
                else if (path.equals("/content/CheckNew.json"))
                    body = checkNew();
                else if (path.equals("/content/Shake.json"))
                    body = shake();
                else if (path.startsWith("/media/")) {
                    body = resource("media" + path.substring(path.lastIndexOf('/')));
                    type = "audio/wav";
                } else if (path.equals("/weshop/cart/WsCartList.json"))
                    body = cart();
                else if (path.equals("/weshop/cart/WsCartDel.json"))
                    body = removeFromCart(params.get("ItemId"));
                else if (path.equals("/weshop/order/WsOrderCart.json"))
                    body = checkout(params);
                else if (path.equals("/weshop/order/WsOrderCartYunfeiCalculator.json"))
                    body = shippingFees(params);
                else if (path.equals("/weshop/order/WsOrderCartSubmit.json"))
                    body = submitOrder(params);
                else if (path.equals("/weshop/order/WsOrderPrice.json"))
                    body = orderPrice(params);
                else if (path.equals("/weshop/order/WsOrderPay.json"))
                    body = payOrders(params);
                else if (path.equals("/weshop/order/WsOrderPayCheck.json"))
                    body = answer(new JSONObject().put("Paid", paid(params.get("TIDs"))), true, "");
                else if (path.equals("/weshop/order/WsOrderList.json"))
                    body = orderList(params);
                else if (path.equals("/weshop/order/WsOrderDetail.json"))
                    body = orderDetail(order(params.get("OID")));
                else if (path.equals("/weshop/order/WsOrderOperate.json"))
                    body = operateOrder(order(params.get("OID")), params.get("Op"));
                else if (path.equals("/weshop/order/WsOrderLogistic.json"))
                    body = logistics(order(params.get("OID")), params.getOrDefault("Package", "0"));
                else if (path.equals("/weshop/order/WsOrderArgue.json"))
                    body = argue(order(params.get("OID")), params.get("itemid"), params.getOrDefault("msg", ""));
                else if (path.equals("/pay/PayGet.json"))
                    body = payGet(params);
                else if (path.equals("/umspay/QMJF.apk") || path.equals(store.getJSONObject("Update").getString("DownloadUrl"))) {
                    // The UMS pay service's app and the app's newest version, stand-ins: a few bytes to download.
                    body = ("PK stand-in for " + path).getBytes("UTF-8");
                    type = "application/vnd.android.package-archive";
                }
                else if (path.equals("/weshop/item/WsCommentList.json"))
                    body = commentList(params);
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
                // The account calls; the other /weshop/user/ calls have their own routes above.
                else if (path.startsWith("/passport/") || path.startsWith("/weshop/login/") || path.startsWith("/weshop/user/"))
                    body = account(path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('.')), params, exchange);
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
                .put("LoginString", UUID.randomUUID().toString())
                .put("Uid", users.length() + 1);
        users.put(user);
        return answer(new JSONObject(user.toString()), true, "Registered");
    }

    /**
     * The account calls: login by name and password or by phone and the code sent to it,
     * registration, name and password changes, logout, and the user's homepage and centre. The user
     * is the one whose "LoginString" the call carries; a login answers it as "Token".
     */
    private byte[] account(String call, Map<String, String> params, HttpExchange exchange) throws JSONException, IOException {
        JSONArray users = store.getJSONArray("Users");
        JSONObject user = find(users, "LoginString", params.get("LoginString"));
        switch (call) {
        case "UserLogin":
            user = find(users, "Username", params.get("u"));
            if (user == null || !user.getString("Password").equals(params.get("p")))
                return answer(new JSONObject(), false, "Wrong user name or password");
            return login(user);
        case "UserReg":
            if (find(users, "Username", params.get("UserName")) != null)
                return answer(new JSONObject(), false, "This user name is taken");
            user = new JSONObject().put("Username", params.get("UserName")).put("Password", params.get("PassWord"))
                    .put("Phone", params.getOrDefault("UserPhone", "")).put("Email", params.getOrDefault("UserEmail", ""));
            users.put(user.put("Uid", users.length() + 1).put("LoginString", UUID.randomUUID().toString()));
            return login(user);
        case "WsUserLoginSendPhoneCode":
            store.getJSONObject("PhoneCodes").put(params.get("phone"), String.valueOf(100000 + random.nextInt(900000)));
            return answer(new JSONObject(), true, "The code has been sent");
        case "WsUserLoginByPhone":
            if (!params.getOrDefault("code", "").equals(store.getJSONObject("PhoneCodes").optString(params.get("phone"), null)))
                return answer(new JSONObject(), false, "Wrong code");
            store.getJSONObject("PhoneCodes").remove(params.get("phone"));
            user = find(users, "Phone", params.get("phone"));
            if (user == null)
                users.put(user = new JSONObject().put("Uid", users.length() + 1).put("Username", params.get("phone")).put("Password", "")
                        .put("Phone", params.get("phone")).put("LoginString", UUID.randomUUID().toString()));
            return login(user);
        }
        if (user == null)
            return answer(new JSONObject(), false, "Please log in");
        switch (call) {
        case "UserPswEdit":
            if (!user.getString("Password").equals(params.get("OldPassWord")))
                return answer(new JSONObject(), false, "The current password is wrong");
            user.put("Password", params.get("NewPassWord"));
            return answer(new JSONObject(), true, "Password changed");
        case "UserNameEdit":
            if (!user.getString("Username").equals(params.get("OldUserName")))
                return answer(new JSONObject(), false, "The current user name is wrong");
            if (find(users, "Username", params.get("NewUserName")) != null)
                return answer(new JSONObject(), false, "This user name is taken");
            user.put("Username", params.get("NewUserName"));
            return answer(new JSONObject(), true, "User name changed");
        case "WsUserLogout":
            if (!user.optBoolean("LoggedIn"))
                return answer(new JSONObject(), false, "Not logged in");
            user.put("LoggedIn", false).put("LoginString", UUID.randomUUID().toString());
            return answer(new JSONObject(), true, "Logged out");
        case "WsUserInfo":
            return answer(new JSONObject().put("User", profile(user)).put("HideAccount", "0").put("Shop", store.getJSONObject("Shop")), true, "");
        case "WsHomePage":
            JSONObject owner = params.containsKey("hpUid") ? find(users, "Uid", params.get("hpUid")) : user;
            if (owner == null)
                return answer(new JSONObject(), false, "No such user");
            JSONObject page = paged(store.getJSONArray("HomeItems"), params.get("CurrentPage"), params.get("PageSize"));
            return answer(page.put("User", profile(owner)), true, "");
        case "WsHomeApp":
            return answer(new JSONObject().put("Value", whole(store.getJSONObject("Update").getString("DownloadUrl"), exchange)), true, "");
        }
        throw new IOException("no " + call);
    }

    private byte[] login(JSONObject user) throws JSONException, IOException {
        user.put("LoggedIn", true);
        return answer(new JSONObject().put("Token", user.getString("LoginString")), true, "Welcome, " + user.getString("Username"));
    }

    private static JSONObject profile(JSONObject user) throws JSONException {
        return new JSONObject().put("Uid", String.valueOf(user.opt("Uid"))).put("Name", user.getString("Username")).put("AvatarUrl", "/images/32x32/home.png");
    }

    private static JSONObject find(JSONArray rows, String key, String value) throws JSONException {
        for (int i = 0; value != null && i < rows.length(); i++)
            if (String.valueOf(rows.getJSONObject(i).opt(key)).equals(value))
                return rows.getJSONObject(i);
        return null;
    }

    /** The orders in the store, counted by their state (1 unpaid ... 5 after-sale); a reviewed received order awaits nothing. */
    private byte[] orderCounts() throws JSONException, IOException {
        String[] names = { "Unpaid", "Unshipped", "Shipped", "Unreviewed", "AfterSale" };
        JSONObject counts = new JSONObject();
        JSONArray orders = store.getJSONArray("Orders");
        for (int i = 0; i < orders.length(); i++) {
            if (orders.getJSONObject(i).getInt("Status") == 4 && orders.getJSONObject(i).optBoolean("Reviewed"))
                continue;
            String name = names[orders.getJSONObject(i).getInt("Status") - 1];
            counts.put(name, counts.optInt(name) + 1);
        }
        return answer(counts, true, "");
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

    /** The HTML app mode of the id, its page as a whole address on this server. */
    private byte[] htmlMode(String id, HttpExchange exchange) throws JSONException, IOException {
        JSONObject mode = store.getJSONObject("HtmlModes").optJSONObject(String.valueOf(id));
        if (mode == null)
            return answer(new JSONObject(), false, "No HTML app " + id);
        mode = new JSONObject(mode.toString());
        return answer(mode.put("Url", whole(mode.getString("Url"), exchange)), true, "");
    }

    /** The number of news stories and the newest one's title. */
    private byte[] checkNew() throws JSONException, IOException {
        JSONArray stories = store.getJSONObject("Lists").getJSONObject("news").getJSONArray("ContentItems");
        String newest = stories.length() == 0 ? "" : stories.getJSONObject(stories.length() - 1).getString("Title");
        return answer(new JSONObject().put("Count", stories.length()).put("Title", newest), true, "");
    }

    /** The next prize of the shake, in turn; none once the prizes are gone. */
    private byte[] shake() throws JSONException, IOException {
        JSONArray prizes = store.getJSONArray("ShakePrizes");
        if (prizes.length() == 0)
            return answer(new JSONObject(), false, "Nothing to win today");
        int next = store.optInt("ShakeNext") % prizes.length();
        store.put("ShakeNext", next + 1);
        JSONObject prize = prizes.getJSONObject(next);
        return answer(new JSONObject().put("Item", prize).put("LayoutType", prize.getInt("LayoutType")), true, "");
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

    /** Removes the favourite, and the user from the product's favourites strip (the answer's entry). */
    private byte[] removeFavorite(String itemId, String groupId, Map<String, String> params) throws JSONException, IOException {
        JSONArray favorites = store.getJSONArray("Favorites");
        for (int i = 0; i < favorites.length(); i++)
            if (String.valueOf(favorites.getJSONObject(i).getLong("ItemId")).equals(itemId) && String.valueOf(favorites.getJSONObject(i).getLong("GroupId")).equals(groupId)) {
                favorites.remove(i);
                JSONObject entry = new JSONObject();
                JSONArray fans = product(Long.parseLong(itemId)).getJSONArray("Fans");
                for (int j = 0; j < fans.length(); j++)
                    if (fans.getJSONObject(j).getLong("Uid") == me(params).optLong("Uid"))
                        entry = (JSONObject) fans.remove(j);
                return answer(new JSONObject().put("Entry", entry), true, "Removed");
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

    /** The user: the stored user of the call's LoginString, or the guest. */
    /** The user that the call's LoginString names, or a guest (Uid 0). */
    private JSONObject me(Map<String, String> params) throws JSONException {
        JSONArray users = store.getJSONArray("Users");
        for (int i = 0; i < users.length(); i++)
            if (!params.getOrDefault("LoginString", "").equals("") && params.get("LoginString").equals(users.getJSONObject(i).optString("LoginString")))
                return users.getJSONObject(i);
        return new JSONObject().put("Uid", 0).put("Username", "Guest");
    }

    /** The stored data of product itemId (its pictures, SKUs, favourites strip, comments, shop); made empty if none. */
    /** The stored data of product itemId (its favourites strip and comments); made empty if none. */
    private JSONObject product(long itemId) throws JSONException {
        JSONObject products = store.getJSONObject("Products");
        if (!products.has(String.valueOf(itemId)))
            products.put(String.valueOf(itemId), new JSONObject().put("GroupId", 1).put("Fans", new JSONArray()).put("Comments", new JSONArray()));
        return products.getJSONObject(String.valueOf(itemId));
    }

    /** The price of item itemId on sale (its detail text, e.g. "¥8.00"), or -1 if it is not on sale. */
    private double itemPrice(long itemId) throws JSONException {
        JSONObject item = shopItem(itemId);
        return item == null ? -1 : Double.parseDouble(item.getJSONObject("Detail").getString("Text").replaceAll("[^0-9.]", ""));
    }

    /** The item on sale with the id, or null. */
    private JSONObject shopItem(long itemId) throws JSONException {
        JSONArray items = store.getJSONArray("ShopItems");
        for (int i = 0; i < items.length(); i++)
            if (items.getJSONObject(i).getJSONObject("Action").getString("ActionParam").equals("ItemId=" + itemId))
                return items.getJSONObject(i);
        return null;
    }

    private boolean isFavorite(long itemId, long groupId) throws JSONException {
        JSONArray favorites = store.getJSONArray("Favorites");
        for (int i = 0; i < favorites.length(); i++)
            if (favorites.getJSONObject(i).getLong("ItemId") == itemId && favorites.getJSONObject(i).getLong("GroupId") == groupId)
                return true;
        return false;
    }

    /** The product page: the product, its latest 6 fans and 3 comments (the user's own deletable). */
    private byte[] itemDetail(long itemId, Map<String, String> params) throws JSONException, IOException {
        JSONObject item = shopItem(itemId);
        JSONObject product = product(itemId);
        String price = item.getJSONObject("Detail").getString("Text");
        JSONArray fans = product.getJSONArray("Fans");
        JSONArray shown = new JSONArray();
        for (int i = 0; i < fans.length() && i < 6; i++)
            shown.put(fans.get(i));
        JSONArray comments = new JSONArray();
        for (int i = 0; i < product.getJSONArray("Comments").length() && i < 3; i++)
            comments.put(own(new JSONObject(product.getJSONArray("Comments").getJSONObject(i).toString()), params));
        JSONArray images = product.optJSONArray("ImageUrls") != null ? product.getJSONArray("ImageUrls") : item.getJSONArray("Images");
        JSONObject detail = new JSONObject().put("ItemId", itemId).put("GroupId", product.getLong("GroupId")).put("Title", item.getString("Title"))
                .put("Description", product.optString("Description")).put("ImageUrls", images)
                .put("Price", new JSONObject().put("Text", price.substring(0, 1))).put("UnitPrice", Double.parseDouble(price.substring(1)))
                .put("Skus", product.optJSONArray("Skus"))
                .put("BuyAction", new JSONObject().put("ActionCode", 230).put("Title", "Buy").put("ActionParam", "ItemId=" + itemId))
                .put("Action", new JSONObject().put("ActionCode", 250).put("Title", "Cart"))
                .put("Favorited", isFavorite(itemId, product.getLong("GroupId"))).put("FavCount", fans.length()).put("Favorites", shown);
        return answer(new JSONObject().put("Detail", detail)
                .put("Footer", new JSONObject().put("Action", new JSONObject().put("ActionCode", 240).put("Title", "New arrivals")))
                .put("SortInfo", new JSONObject().put("SortId", 0)).put("Comments", new JSONObject().put("Items", comments))
                .put("Pictures", images), true, "");
    }

    private JSONObject own(JSONObject comment, Map<String, String> params) throws JSONException {
        return comment.put("CanDelete", comment.getLong("HomepageUid") == me(params).optLong("Uid"));
    }

    /** Adds the product to the favourites and the user to the front of its favourites strip. */
    private byte[] addFavorite(long itemId, long groupId, Map<String, String> params) throws JSONException, IOException {
        if (isFavorite(itemId, groupId))
            return answer(new JSONObject(), false, "It is among your favourites already.");
        JSONObject item = shopItem(itemId);
        store.getJSONArray("Favorites").put(new JSONObject().put("ItemId", itemId).put("GroupId", groupId).put("Title", item.getString("Title"))
                .put("Summary", item.getJSONObject("Detail").getString("Text")).put("ImageUrl", item.getJSONArray("Images").getString(0)));
        JSONObject entry = new JSONObject().put("Id", random.nextInt(1000000)).put("Uid", me(params).optLong("Uid"))
                .put("Url", me(params).optString("Avatar", "/images/home.png"));
        JSONArray fans = product(itemId).getJSONArray("Fans");
        for (int i = fans.length(); i > 0; i--)
            fans.put(i, fans.get(i - 1));
        fans.put(0, entry);
        return answer(new JSONObject().put("Entry", entry), true, "Added");
    }

    /** The shop home that sells item itemId. */
    private JSONObject shopOf(long itemId) throws JSONException {
        JSONArray shops = store.getJSONArray("ShopHomes");
        for (int i = 0; i < shops.length(); i++)
            for (int j = 0; j < shops.getJSONObject(i).getJSONArray("ItemIds").length(); j++)
                if (shops.getJSONObject(i).getJSONArray("ItemIds").getLong(j) == itemId)
                    return shops.getJSONObject(i);
        return null;
    }

    private JSONObject shop(String shopId) throws JSONException {
        JSONArray shops = store.getJSONArray("ShopHomes");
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
                .put("UserName", profile(me).getString("Name")).put("AvatarUrl", profile(me).getString("AvatarUrl")).put("Content", params.get("Content"))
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

    /** The commodity page id: its data as the content. */
    private byte[] commodity(String id) throws JSONException, IOException {
        JSONObject commodity = store.getJSONObject("Commodities").optJSONObject(String.valueOf(id));
        if (commodity == null)
            return answer(new JSONObject(), false, "No such offer.");
        return answer(new JSONObject().put("Detail", new JSONObject().put("Content", commodity.toString())), true, "");
    }

    private static JSONObject price(double value) throws JSONException {
        return new JSONObject().put("Value", String.format("%.2f", value)).put("Text", String.format("¥%.2f", value));
    }

    /** A line of an order: the item on sale, its price, the count and the shop. */
    private JSONObject line(long itemId, int count, int shopId, String shopName) throws JSONException {
        JSONObject item = shopItem(itemId);
        return new JSONObject().put("ItemId", itemId).put("Title", item.getString("Title")).put("ImageUrl", item.getJSONArray("Images").getString(0))
                .put("Price", itemPrice(itemId)).put("Count", count).put("ShopId", shopId).put("ShopName", shopName);
    }

    /** The cart's items grouped by shop, with the items' prices and pictures. */
    private byte[] cart() throws JSONException, IOException {
        JSONArray cart = store.getJSONArray("Cart");
        JSONArray groups = new JSONArray();
        Map<Integer, JSONObject> byShop = new HashMap<Integer, JSONObject>();
        for (int i = 0; i < cart.length(); i++) {
            JSONObject row = cart.getJSONObject(i);
            JSONObject group = byShop.get(row.getInt("ShopId"));
            if (group == null) {
                group = new JSONObject().put("GroupId", groups.length()).put("GroupName", row.getString("ShopName")).put("GroupInfo", "").put("Items", new JSONArray());
                byShop.put(row.getInt("ShopId"), group);
                groups.put(group);
            }
            JSONObject line = line(row.getLong("ItemId"), row.getInt("Count"), row.getInt("ShopId"), row.getString("ShopName"));
            group.getJSONArray("Items").put(line.put("Subtitle", row.optString("Subtitle")).put("Price", price(line.getDouble("Price"))));
        }
        return answer(new JSONObject().put("Groups", groups), true, "");
    }

    private byte[] removeFromCart(String itemId) throws JSONException, IOException {
        JSONArray cart = store.getJSONArray("Cart");
        for (int i = 0; i < cart.length(); i++)
            if (String.valueOf(cart.getJSONObject(i).getLong("ItemId")).equals(itemId)) {
                cart.remove(i);
                return answer(new JSONObject(), true, "Removed");
            }
        return answer(new JSONObject(), false, "The item is not in the cart");
    }

    /** The least an order must come to for the coupon ("¥100" -> 100). */
    private static double threshold(JSONObject coupon) throws JSONException {
        String value = coupon.optJSONObject("Condition") == null ? "" : coupon.getJSONObject("Condition").optString("Value").replaceAll("[^0-9.]", "");
        return value.equals("") ? 0 : Double.parseDouble(value);
    }

    /** What the coupon takes off an order of goods, or -1 if the order may not use it. */
    private double couponAmount(String couponId, double goods) throws JSONException {
        JSONArray coupons = store.getJSONArray("Coupons");
        for (int i = 0; i < coupons.length(); i++)
            if (String.valueOf(coupons.getJSONObject(i).optInt("Id")).equals(couponId) && threshold(coupons.getJSONObject(i)) <= goods)
                return coupons.getJSONObject(i).optString("Amount").equals("") ? 0 : Double.parseDouble(coupons.getJSONObject(i).getString("Amount"));
        return -1;
    }

    /** The coupons an order of goods may use: first "no coupon" (Id -1), then the user's coupons that apply; chosen is selected. */
    private JSONArray usableCoupons(double goods, String chosen) throws JSONException {
        JSONArray usable = new JSONArray().put(new JSONObject().put("Type", 0).put("Id", -1).put("Selected", chosen.equals("-1")));
        JSONArray coupons = store.getJSONArray("Coupons");
        for (int i = 0; i < coupons.length(); i++)
            if (coupons.getJSONObject(i).optInt("Id") > 0 && couponAmount(String.valueOf(coupons.getJSONObject(i).getInt("Id")), goods) >= 0)
                usable.put(new JSONObject(coupons.getJSONObject(i).toString()).put("Selected", String.valueOf(coupons.getJSONObject(i).getInt("Id")).equals(chosen)));
        return usable;
    }

    private JSONObject defaultReceiver() throws JSONException {
        JSONArray receivers = store.getJSONArray("Receivers");
        for (int i = 0; i < receivers.length(); i++)
            if (receivers.getJSONObject(i).optBoolean("IsDefault"))
                return receivers.getJSONObject(i);
        return receivers.length() == 0 ? null : receivers.getJSONObject(0);
    }

    private JSONObject receiver(String id) throws JSONException {
        JSONArray receivers = store.getJSONArray("Receivers");
        for (int i = 0; i < receivers.length(); i++)
            if (String.valueOf(receivers.getJSONObject(i).getLong("ReceiverId")).equals(id))
                return receivers.getJSONObject(i);
        return null;
    }

    /** The lines of a checkout by shop, in the order the shops first appear. */
    private static java.util.List<JSONArray> byShop(JSONArray lines) throws JSONException {
        java.util.List<JSONArray> groups = new java.util.ArrayList<JSONArray>();
        Map<Integer, JSONArray> shops = new HashMap<Integer, JSONArray>();
        for (int i = 0; i < lines.length(); i++) {
            JSONArray group = shops.get(lines.getJSONObject(i).getInt("ShopId"));
            if (group == null) {
                shops.put(lines.getJSONObject(i).getInt("ShopId"), group = new JSONArray());
                groups.add(group);
            }
            group.put(lines.getJSONObject(i));
        }
        return groups;
    }

    private static double goods(JSONArray lines) throws JSONException {
        double goods = 0;
        for (int i = 0; i < lines.length(); i++)
            goods += lines.getJSONObject(i).getDouble("Price") * lines.getJSONObject(i).getInt("Count");
        return goods;
    }

    /** A shop's shipping fee to a province: free from ¥99 of goods, else 8 within Zhejiang (11) and 12 beyond. */
    private static double shipping(double goods, int provinceId) {
        return goods >= 99 ? 0 : provinceId == 11 ? 8 : 12;
    }

    /**
     * Starts a checkout of the cart's items CartItemIds, or of BuyCount of item ItemId (with
     * CouponId): its lines by shop, each shop's coupons, the default receiver and the goods total.
     */
    private byte[] checkout(Map<String, String> params) throws JSONException, IOException {
        JSONArray lines = new JSONArray();
        boolean fromCart = params.containsKey("CartItemIds");
        if (fromCart) {
            JSONArray cart = store.getJSONArray("Cart");
            for (String id : params.get("CartItemIds").split(","))
                for (int i = 0; i < cart.length(); i++)
                    if (String.valueOf(cart.getJSONObject(i).getLong("ItemId")).equals(id))
                        lines.put(line(cart.getJSONObject(i).getLong("ItemId"), cart.getJSONObject(i).getInt("Count"), cart.getJSONObject(i).getInt("ShopId"), cart.getJSONObject(i).getString("ShopName")));
        } else if (params.containsKey("ItemId") && shopItem(Long.parseLong(params.get("ItemId"))) != null) {
            JSONObject shop = shopOf(Long.parseLong(params.get("ItemId")));
            lines.put(line(Long.parseLong(params.get("ItemId")), Integer.parseInt(params.getOrDefault("BuyCount", "1").equals("") ? "1" : params.get("BuyCount")), shop.getInt("ShopId"), shop.getString("Name"))
                    .put("SkuId", params.getOrDefault("SkuID", "")));
        }
        if (lines.length() == 0)
            return answer(new JSONObject(), false, "There is nothing to check out.");
        JSONArray checkouts = store.getJSONArray("Checkouts");
        String cartId = "C" + (checkouts.length() + 1);
        String identity = UUID.randomUUID().toString();
        checkouts.put(new JSONObject().put("CartId", cartId).put("Lines", lines).put("FromCart", fromCart).put("OrderIdentity", identity));
        JSONArray products = new JSONArray(), groups = new JSONArray();
        java.util.List<JSONArray> shops = byShop(lines);
        for (int g = 0; g < shops.size(); g++) {
            JSONArray shop = shops.get(g);
            for (int i = 0; i < shop.length(); i++) {
                JSONObject line = shop.getJSONObject(i);
                products.put(new JSONObject().put("Name", line.getString("Title")).put("Price", line.getDouble("Price")).put("Count", line.getInt("Count"))
                        .put("Subtotal", String.format("%.2f", line.getDouble("Price") * line.getInt("Count")))
                        .put("PriceLabel", String.format("¥%.2f × %d", line.getDouble("Price"), line.getInt("Count")))
                        .put("Spec", new JSONObject().put("Text", line.getString("ShopName"))).put("HasPromotion", i == shop.length() - 1).put("GroupId", g));
            }
            int shopId = shop.getJSONObject(0).getInt("ShopId");
            JSONArray options = new JSONArray().put(new JSONObject().put("Name", "Shipping").put("Label", "Choose a receiver").put("Type", shopId));
            groups.put(new JSONObject().put("GroupId", g).put("ShopId", shopId).put("ShopName", shop.getJSONObject(0).getString("ShopName"))
                    .put("Options", options).put("Coupons", usableCoupons(goods(shop), params.getOrDefault("CouponId", "-1"))));
        }
        JSONObject answer = new JSONObject().put("CartId", cartId).put("OrderIdentity", identity).put("TotalPrefix", "Total: ¥")
                .put("GoodsTotal", goods(lines)).put("Discount", 0).put("Products", products).put("Groups", groups)
                .put("Action", new JSONObject().put("ActionCode", 10).put("Title", "Terms of sale").put("SourceId", "terms"));
        if (defaultReceiver() != null)
            answer.put("Receiver", defaultReceiver());
        return answer(answer, true, "");
    }

    private JSONObject checkoutRow(String cartId) throws JSONException {
        JSONArray checkouts = store.getJSONArray("Checkouts");
        for (int i = 0; i < checkouts.length(); i++)
            if (checkouts.getJSONObject(i).getString("CartId").equals(cartId))
                return checkouts.getJSONObject(i);
        return null;
    }

    /** The shipping fee of each shop of checkout cartId to receiver receiverId. */
    private byte[] shippingFees(Map<String, String> params) throws JSONException, IOException {
        JSONObject checkout = checkoutRow(params.get("cartId"));
        JSONObject receiver = receiver(params.get("receiverId"));
        if (checkout == null || receiver == null)
            return answer(new JSONObject(), false, checkout == null ? "This checkout has ended." : "Choose a receiver address.");
        JSONArray items = new JSONArray();
        for (JSONArray shop : byShop(checkout.getJSONArray("Lines"))) {
            double fee = shipping(goods(shop), receiver.getInt("ProvinceId"));
            items.put(new JSONObject().put("Type", shop.getJSONObject(0).getInt("ShopId")).put("Fee", fee == 0
                    ? new JSONObject().put("Code", 0).put("Text", "Free shipping") : new JSONObject().put("Code", 1).put("Text", "Express").put("Price", price(fee))));
        }
        return answer(new JSONObject().put("Items", items), true, "");
    }

    /**
     * Makes an order per shop of checkout CartID, to receiver ReceiverId, with each shop's note
     * (sellerComment_shopId) and coupon (counponId_shopId); its total is goods - discount + shipping.
     * The cart's items leave the cart. A checkout's identity makes one set of orders only.
     */
    private byte[] submitOrder(Map<String, String> params) throws JSONException, IOException {
        JSONObject checkout = checkoutRow(params.get("CartID"));
        JSONArray orders = store.getJSONArray("Orders");
        if (checkout == null || !checkout.getString("OrderIdentity").equals(params.get("OrderIdentity")))
            return answer(new JSONObject(), false, "This order was submitted already.");
        JSONObject receiver = receiver(params.get("ReceiverId"));
        if (receiver == null)
            return answer(new JSONObject(), false, "Choose a receiver address.");
        StringBuilder tids = new StringBuilder();
        double due = 0;
        int next = 1;
        for (int i = 0; i < orders.length(); i++)
            next = Math.max(next, orders.getJSONObject(i).getInt("Id") + 1);
        for (JSONArray shop : byShop(checkout.getJSONArray("Lines"))) {
            int shopId = shop.getJSONObject(0).getInt("ShopId");
            double goods = goods(shop), fee = shipping(goods, receiver.getInt("ProvinceId"));
            double discount = Math.max(0, couponAmount(params.getOrDefault("counponId_" + shopId, ""), goods));
            JSONArray items = new JSONArray();
            for (int i = 0; i < shop.length(); i++)
                items.put(new JSONObject(shop.getJSONObject(i).toString()));
            JSONObject order = new JSONObject().put("Id", next).put("Status", 1).put("StatusText", "Awaiting payment").put("Paid", false)
                    .put("ShopId", shopId).put("ShopName", shop.getJSONObject(0).getString("ShopName")).put("Items", items).put("ItemCount", items.length())
                    .put("Goods", goods).put("Shipping", fee).put("Discount", discount).put("Total", goods - discount + fee)
                    .put("ReceiverId", receiver.getLong("ReceiverId")).put("Receiver", receiver.getString("ReceiverName") + " " + receiver.getString("FullAddress"))
                    .put("SellerComment", params.getOrDefault("sellerComment_" + shopId, "")).put("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            orders.put(order);
            due += goods - discount + fee;
            tids.append(tids.length() == 0 ? "" : ",").append(next++);
        }
        if (checkout.getBoolean("FromCart"))
            for (int i = 0; i < checkout.getJSONArray("Lines").length(); i++)
                removeFromCart(String.valueOf(checkout.getJSONArray("Lines").getJSONObject(i).getLong("ItemId")));
        JSONArray checkouts = store.getJSONArray("Checkouts");
        for (int i = 0; i < checkouts.length(); i++)
            if (checkouts.getJSONObject(i) == checkout)
                checkouts.remove(i);
        return answer(new JSONObject().put("NeedPay", due > 0).put("TIDs", tids.toString()).put("PayTypeList", store.getJSONArray("PayTypes")), true, "Submitted");
    }

    /** The price of BuyCount of item ItemId with coupon CouponId (0: the one taking off most, -1: none), and the checkout action. */
    private byte[] orderPrice(Map<String, String> params) throws JSONException, IOException {
        long itemId = Long.parseLong(params.getOrDefault("ItemId", "0"));
        if (shopItem(itemId) == null)
            return answer(new JSONObject(), false, "This item is not on sale.");
        int count = Integer.parseInt(params.getOrDefault("BuyCount", "1"));
        double goods = itemPrice(itemId) * count;
        String chosen = params.getOrDefault("CouponId", "0");
        JSONArray coupons = usableCoupons(goods, "");
        JSONObject selected = null;
        for (int i = 1; i < coupons.length(); i++) {
            JSONObject coupon = coupons.getJSONObject(i);
            if (chosen.equals("0") ? selected == null || couponAmount(String.valueOf(coupon.getInt("Id")), goods) > couponAmount(String.valueOf(selected.getInt("Id")), goods)
                    : String.valueOf(coupon.getInt("Id")).equals(chosen))
                selected = coupon;
        }
        for (int i = 0; i < coupons.length(); i++)
            coupons.getJSONObject(i).put("Selected", coupons.getJSONObject(i) == selected || selected == null && i == 0);
        JSONObject couponInfo = new JSONObject().put("Count", coupons.length() - 1);
        if (selected != null)
            couponInfo.put("Selected", selected);
        String couponId = selected == null ? "-1" : String.valueOf(selected.getInt("Id"));
        return answer(new JSONObject().put("Title", shopItem(itemId).getString("Title")).put("UnitPrice", String.format("¥%.2f", itemPrice(itemId)))
                .put("Count", count).put("GoodsTotal", goods).put("CouponInfo", couponInfo).put("Coupons", coupons)
                .put("SubmitAction", new JSONObject().put("ActionCode", 230).put("Title", "Check out")
                        .put("ActionParam", "ItemId=" + itemId + "&SkuID=" + params.getOrDefault("SkuID", "") + "&BuyCount=" + count + "&CouponId=" + couponId)), true, "");
    }

    /** The orders TIDs, or null if one of them is missing. */
    private java.util.List<JSONObject> orders(String tids) throws JSONException {
        java.util.List<JSONObject> found = new java.util.ArrayList<JSONObject>();
        JSONArray orders = store.getJSONArray("Orders");
        for (String id : String.valueOf(tids).split(",")) {
            JSONObject order = null;
            for (int i = 0; i < orders.length(); i++)
                if (String.valueOf(orders.getJSONObject(i).getInt("Id")).equals(id))
                    order = orders.getJSONObject(i);
            if (order == null)
                return null;
            found.add(order);
        }
        return found;
    }

    private boolean paid(String tids) throws JSONException {
        java.util.List<JSONObject> found = orders(tids);
        boolean paid = found != null;
        for (int i = 0; paid && i < found.size(); i++)
            paid = found.get(i).getBoolean("Paid");
        return paid;
    }

    /** What the plug-in of PayType needs to pay the unpaid orders TIDs: 1 Alipay-style, 2 UnionPay-style, 3/4 a web page, 5 UMS. */
    private byte[] payOrders(Map<String, String> params) throws JSONException, IOException {
        java.util.List<JSONObject> found = orders(params.get("TIDs"));
        if (found == null)
            return answer(new JSONObject(), false, "No such order.");
        double due = 0;
        for (JSONObject order : found) {
            if (order.getBoolean("Paid"))
                return answer(new JSONObject(), false, "Order " + order.getInt("Id") + " is paid already.");
            due += order.getDouble("Total");
        }
        String tids = params.get("TIDs"), amount = String.format("%.2f", due), type = params.getOrDefault("PayType", "");
        String info = type.equals("1") ? "partner=\"zhui\"&out_trade_no=\"" + tids + "\"&total_fee=\"" + amount + "\""
                : type.equals("2") ? "tn=" + tids + "-" + amount : type.equals("5") ? "UMS|zhui|" + tids + "|" + amount
                : type.equals("3") || type.equals("4") ? "TIDs=" + tids + "&Amount=" + amount : null;
        if (info == null)
            return answer(new JSONObject(), false, "No such way to pay.");
        return answer(new JSONObject().put("PayInfo", info).put("VerifyKey", "zhui-pay-key"), true, "");
    }

    /** What the Alipay-style (1) or UnionPay-style (2) plug-in needs to pay PayInfo, the pay information of a web payment. */
    private byte[] payGet(Map<String, String> params) throws JSONException, IOException {
        String type = params.getOrDefault("PayType", "");
        if (!type.equals("1") && !type.equals("2") || params.getOrDefault("PayInfo", "").equals(""))
            return answer(new JSONObject(), false, "Nothing to pay.");
        return answer(new JSONObject().put("PayInfo", (type.equals("1") ? "partner=\"zhui\"&" : "tn=") + params.get("PayInfo"))
                .put("VerifyKey", "zhui-pay-key"), true, "");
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

    /** Finishes order OrderId with the review of product ItemId: its text and pictures; the order no longer awaits a review. */
    private byte[] finishOrder(Map<String, String> params) throws JSONException, IOException {
        JSONObject order = order(params.get("OrderId"));
        if (order == null)
            return answer(new JSONObject(), false, "No such order.");
        order.put("Reviewed", true);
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

    private static final int[] FILTER_STATES = { 0, 0, 0, 1, 2, 3, 5, 0, 4 };

    private JSONObject order(String id) throws JSONException {
        return find(store.getJSONArray("Orders"), "Id", id);
    }

    /** An action as the server writes it. */
    private static JSONObject action(int code, String title, String param) throws JSONException {
        return new JSONObject().put("ActionCode", code).put("Title", title).put("ActionParam", param);
    }

    /**
     * A page of the user's orders, newest first, of the state that FilterType picks (3 unpaid, 4
     * unshipped, 5 shipped, 8 received and not reviewed, 6 after-sale; none: all), each with its row actions.
     */
    private byte[] orderList(Map<String, String> params) throws JSONException, IOException {
        String filter = params.getOrDefault("FilterType", "");
        int state = filter.matches("[0-8]") ? FILTER_STATES[Integer.parseInt(filter)] : 0;
        JSONArray orders = store.getJSONArray("Orders"), rows = new JSONArray();
        for (int i = orders.length() - 1; i >= 0; i--) {
            JSONObject order = orders.getJSONObject(i);
            if (state != 0 && (order.optInt("Status") != state || state == 4 && order.optBoolean("Reviewed")))
                continue;
            JSONArray items = new JSONArray();
            for (int j = 0; j < order.getJSONArray("Items").length(); j++) {
                JSONObject item = order.getJSONArray("Items").getJSONObject(j);
                items.put(new JSONObject().put("ImagePath", item.optString("ImageUrl")).put("Title", item.getString("Title"))
                        .put("ItemId", item.getLong("ItemId")).put("OrderId", order.getInt("Id")));
            }
            String oid = "OID=" + order.getInt("Id");
            JSONArray actions = new JSONArray().put(order.has("Logistics") ? action(234, "Logistics", oid) : action(233, "Details", oid));
            int status = order.getInt("Status");
            if (status == 1)
                actions.put(action(235, "Cancel the order", "Op=cancel&" + oid));
            else if (status == 3)
                actions.put(action(235, "Confirm receipt", "Op=receive&" + oid));
            else if (status == 4)
                actions.put(action(235, "Delete the order", "Op=delete&" + oid));
            rows.put(new JSONObject().put("Id", order.getInt("Id")).put("Name", order.getString("StatusText")).put("ShopName", order.getString("ShopName"))
                    .put("TotalPrice", price(order.getDouble("Total"))).put("Items", items).put("Actions", actions).put("ToUid", String.valueOf(order.opt("ShopId"))));
        }
        return answer(rows("Orders", paged(rows, params.get("CurrentPage"), params.get("PageSize"))), true, "");
    }

    /** An order's goods rows (buy again; a dispute of a paid one), its summary row and its page actions. */
    private byte[] orderDetail(JSONObject order) throws JSONException, IOException {
        if (order == null)
            return answer(new JSONObject(), false, "No such order.");
        String oid = "OID=" + order.getInt("Id");
        JSONArray rows = new JSONArray();
        for (int j = 0; j < order.getJSONArray("Items").length(); j++) {
            JSONObject item = order.getJSONArray("Items").getJSONObject(j);
            JSONArray actions = new JSONArray().put(action(200, "Buy again", "ItemId=" + item.getLong("ItemId")));
            if (order.getBoolean("Paid") && !item.has("Dispute"))
                actions.put(action(244, "Dispute", oid + "&itemid=" + item.getLong("ItemId")));
            rows.put(new JSONObject().put("ImagePath", item.optString("ImageUrl")).put("Title", item.getString("Title"))
                    .put("Label", item.has("Dispute") ? "Disputed: " + item.getString("Dispute") : "").put("Description", item.getString("ShopName"))
                    .put("Price", price(item.getDouble("Price"))).put("Quantity", item.getInt("Count")).put("Goods", "ItemId=" + item.getLong("ItemId"))
                    .put("ItemId", item.getLong("ItemId")).put("Actions", actions));
        }
        rows.put(new JSONObject().put("Title", "Summary"));
        JSONArray actions = new JSONArray();
        if (order.has("Logistics"))
            actions.put(action(234, "Logistics", oid));
        if (order.getInt("Status") == 1)
            actions.put(action(235, "Cancel the order", "Op=cancel&" + oid));
        if (order.getInt("Status") == 3)
            actions.put(action(235, "Confirm receipt", "Op=receive&" + oid));
        JSONObject header = new JSONObject().put("FirstText", "Order " + order.getInt("Id") + " · " + order.getString("StatusText"))
                .put("SecondText", "To " + order.optString("Receiver")).put("ThirdText", "Ordered " + order.optString("CreateTime"));
        JSONObject footer = new JSONObject().put("FirstText", String.format("Goods ¥%.2f  Shipping ¥%.2f  Discount ¥%.2f", order.getDouble("Goods"), order.getDouble("Shipping"), order.getDouble("Discount")))
                .put("SecondText", String.format("Total ¥%.2f", order.getDouble("Total")));
        return answer(new JSONObject().put("Items", rows).put("Actions", actions).put("HeaderInfo", header).put("FooterInfo", footer), true, "");
    }

    /** Cancels an unpaid order or deletes a received one (both leave the store), or confirms a shipped one's receipt. */
    private byte[] operateOrder(JSONObject order, String op) throws JSONException, IOException {
        int status = order == null ? 0 : order.getInt("Status");
        if (status == 1 && "cancel".equals(op) || status == 4 && "delete".equals(op)) {
            JSONArray orders = store.getJSONArray("Orders");
            for (int i = 0; i < orders.length(); i++)
                if (orders.getJSONObject(i) == order)
                    orders.remove(i);
            return answer(new JSONObject(), true, op.equals("cancel") ? "The order was cancelled." : "The order was deleted.");
        }
        if (status == 3 && "receive".equals(op)) {
            order.put("Status", 4).put("StatusText", "Received");
            return answer(new JSONObject(), true, "Thank you for confirming.");
        }
        return answer(new JSONObject(), false, "This order can't be changed so.");
    }

    /**
     * The parcels of an order as tabs and the timeline of parcel number, oldest first; an entry's day
     * is stored as days before today, and no entry lies after now.
     */
    private byte[] logistics(JSONObject order, String number) throws JSONException, IOException {
        if (order == null || !order.has("Logistics"))
            return answer(new JSONObject(), false, "This order has not been shipped.");
        JSONArray parcels = order.getJSONArray("Logistics"), tabs = new JSONArray(), items = new JSONArray();
        for (int i = 0; i < parcels.length(); i++)
            tabs.put(action(234, parcels.getJSONObject(i).getString("Company"), "OID=" + order.getInt("Id") + "&Package=" + i));
        JSONArray traces = parcels.getJSONObject(Integer.parseInt(number)).getJSONArray("Traces");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String now = format.format(new Date());
        for (int i = 0; i < traces.length(); i++) {
            JSONObject trace = traces.getJSONObject(i);
            String time = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - trace.getInt("DaysAgo") * 86400000L)) + " " + trace.getString("Time");
            items.put(new JSONObject().put("Time", time.compareTo(now) > 0 ? now : time).put("Content", trace.getString("Content")));
        }
        return answer(new JSONObject().put("Tabs", tabs).put("Body", new JSONObject().put("Items", items)), true, "");
    }

    /** A dispute of item itemid of a paid order, with what went wrong: the order goes to after-sale. */
    private byte[] argue(JSONObject order, String itemId, String message) throws JSONException, IOException {
        JSONObject item = order == null ? null : find(order.getJSONArray("Items"), "ItemId", itemId);
        if (item == null || !order.getBoolean("Paid"))
            return answer(new JSONObject(), false, "This order can't be disputed.");
        if (message.trim().equals(""))
            return answer(new JSONObject(), false, "Please say what went wrong.");
        item.put("Dispute", message);
        order.put("Status", 5).put("StatusText", "After-sale");
        return answer(new JSONObject(), true, "Your dispute was sent.");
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
