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

    /** The user: the stored user of the call's LoginString, or the guest. */
    private JSONObject me(Map<String, String> params) throws JSONException {
        JSONArray users = store.getJSONArray("Users");
        for (int i = 0; i < users.length(); i++)
            if (!params.getOrDefault("LoginString", "").equals("") && params.get("LoginString").equals(users.getJSONObject(i).optString("LoginString")))
                return users.getJSONObject(i);
        return new JSONObject().put("Uid", 0).put("NickName", "Guest");
    }

    /** The stored data of product itemId (its pictures, SKUs, favourites strip, comments, shop); made empty if none. */
    private JSONObject product(long itemId) throws JSONException {
        JSONObject products = store.getJSONObject("Products");
        if (!products.has(String.valueOf(itemId)))
            products.put(String.valueOf(itemId), new JSONObject().put("GroupId", 1).put("Fans", new JSONArray()).put("Comments", new JSONArray()));
        return products.getJSONObject(String.valueOf(itemId));
    }

    /** The item on sale with the id. */
    private JSONObject shopItem(long itemId) throws JSONException, IOException {
        JSONArray items = store.getJSONArray("ShopItems");
        for (int i = 0; i < items.length(); i++)
            if (items.getJSONObject(i).getJSONObject("Action").getString("ActionParam").equals("ItemId=" + itemId))
                return items.getJSONObject(i);
        throw new IOException("no item " + itemId);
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

    /** Posts the user's comment (a reply when ReplyCommentId is set) at the front of the product's comments. */
    private byte[] addComment(Map<String, String> params) throws JSONException, IOException {
        if (params.getOrDefault("Content", "").trim().equals(""))
            return answer(new JSONObject(), false, "Write something first.");
        JSONObject me = me(params);
        JSONObject comment = new JSONObject().put("Id", random.nextInt(1000000) + 1000).put("HomepageUid", me.optLong("Uid"))
                .put("UserName", me.optString("NickName")).put("AvatarUrl", me.optString("Avatar")).put("Content", params.get("Content"))
                .put("ReplyId", me.optLong("Uid")).put("ReplyUid", Long.parseLong(params.get("ReplyUid"))).put("ReplyCommentId", Long.parseLong(params.get("ReplyCommentId")))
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
