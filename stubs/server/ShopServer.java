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
                else if (path.equals("/utility/Notice.json"))
                    body = notice(params.get("LastID"), exchange);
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
                } else if (path.startsWith("/images/")) {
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
