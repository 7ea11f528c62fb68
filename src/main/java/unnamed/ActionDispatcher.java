package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.MyCouponActivity;
import cn.zhui.client2060256.HtmlModeActivity;
import cn.zhui.client2060256.MediaPlayerActivity;
import cn.zhui.client2060256.PhoneGap;
import cn.zhui.client2060256.PaylistActivity;
import cn.zhui.client2060256.WeShopArgueActivity;
import cn.zhui.client2060256.UserInfoActivity;
import cn.zhui.client2060256.component.LayoutRelative;

import org.json.JSONObject;

/**
 * Opens actions, shows the server's messages and reads the app's links in web pages.
 */
public final class ActionDispatcher {

    private ActionDispatcher() {
    }

    /** Opens an action; inner carries the group that it opens with, or is null. */
    public static void dispatch(Context context, ActionItem item, InnerItem inner) {
        // Mode 0 with no container: the action starts its own screen.
        open(context, item, inner, 0, null, null);
    }

    /**
     * Opens an action from a screen's row; done is told when an order operation (235) it runs is
     * done, container (with params) takes the view of an action opened in place, or is null.
     */
    public static void dispatchAction(Context context, ActionItem item, Callback done, LayoutRelative container, RelativeLayout.LayoutParams params) {
        // Only this path hands done to an order operation; through open, 235 gets null.
        if (item.actionCode == 235)
            new OrderOperateTask(context, item, done).execute();
        else
            open(context, item, null, container == null ? 0 : -1, container, params);
    }

    /**
     * Opens an action as a load task's mode says: 0 starts its screen, 1 starts it for result
     * 60234, and a negative mode adds its view to container, in BaseActivity context.
     */
    public static void open(Context context, ActionItem item, InnerItem inner, int mode, LayoutRelative container, RelativeLayout.LayoutParams params) {
        // Content (10) that carries pay information pays it.
        if (item.actionCode == 10 && !item.data.equals("")) {
            context.startActivity(new Intent(context, PaylistActivity.class).putExtra("ActionItem", item));
            return;
        }
        switch (item.actionCode) {
        case 242:
            new ItemListLoadTask(context, item, mode, inner, container, params).execute();
            return;
        case 4:
            new OpenModuleTask(context, item, "", mode, inner, container, params).execute();
            return;
        case 262:
            new ShopRequestTask(context, item, mode, inner, container, params).execute();
            return;
        case 200010:
            new ShopHomeLoadTask(context, item, mode, inner, container, params).execute();
            return;
        case 224:
            new FriendDynamicLoadTask(context, item, mode, inner, container, params).execute();
            return;
        case 235:
            // An order operation (query "Op=cancel|receive|delete&OID=").
            new OrderOperateTask(context, item, null).execute();
            return;
        case 244:
        case 245:
            // A dispute of an order's goods (query "OID=&itemid="); its screen answers 60235 once sent.
            // The goods rows style 245 as they do 244, so it opens the same screen.
            ((Activity) context).startActivityForResult(new Intent(context, WeShopArgueActivity.class).putExtra("ActionItem", item), 60234);
            return;
        case 200011:
            context.startActivity(new Intent(context, MyCouponActivity.class));
            return;
        case 241:
            // The user centre's profile button: the account's stored details.
            context.startActivity(new Intent(context, UserInfoActivity.class));
            return;
        case 200009:
            new LoadHomePageTask(context, item, mode, inner, container, params).execute();
            return;
        case 200008:
            // The user centre (a code of this app's choice); without a login, the login opens.
            // Its options list hides the account row when the action's query says HideAccount=1.
            if (ImageUtils.checkLoggedIn(context))
                new UserInfoLoadTask(context, item, item.actionParam.contains("HideAccount=1") ? "1" : "0", mode, inner, container, params).execute();
            return;
        case 300:
        case 301:
        case 302: {
            // The HTML app mode (query: the mode's Id), a web app behind the splash advertisement
            // and the media player; the last two open the item's address (moduleUrl).
            Intent screen = new Intent(context, item.actionCode == 300 ? HtmlModeActivity.class : item.actionCode == 301 ? PhoneGap.class : MediaPlayerActivity.class);
            screen.putExtra("ActionItem", item);
            screen.putExtra("url", ImageUrlBuilder.build(context, item.moduleUrl, 0, 0));
            context.startActivity(screen);
            return;
        }
        default:
            break;
        }
        // A negative mode needs a BaseActivity context and a container. If no view is created,
        // nothing is added.
        if (mode < 0) {
            View view = ((BaseActivity) context).createView(item);
            if (view != null)
                container.addView(view, params);
            return;
        }
        Intent intent = new Intent(context, BaseActivity.class);
        intent.putExtra("ActionItem", item);
        intent.putExtra("InnerItem", inner);
        // Only mode 1 asks for a result; any other non-negative mode starts the screen plainly.
        if (mode == 1)
            ((Activity) context).startActivityForResult(intent, 60234);
        else
            context.startActivity(intent);
    }

    /** Shows a server message and the actions of its status; safe to call from any thread. */
    public static void showMessage(Activity activity, String message, ActionGroup2 status) {
        // Each call makes its own main-thread handler, so any thread may call this.
        new Handler(Looper.getMainLooper()).post(new ShowResultRunnable(status, activity, message));
    }

    /**
     * Reads a link: "action:N" is the menu's action N, "actiongroup:ID" its group ID, web addresses
     * load in the WebView, "reload:NavID|url" loads a content page again, and "actionitems:ID" fetches group ID from the server and opens it.
     */
    public static UrlAction parseUrl(Context context, String url) {
        UrlAction action = new UrlAction();
        // The scheme is the text before the first ':', lowercased. "Action:5" gives scheme
        // "action" and value "5". A URL without ':' gives an empty scheme and the whole URL as the
        // value, so it is not opened in the WebView.
        String scheme = url.substring(0, Math.max(url.indexOf(':'), 0)).toLowerCase();
        String value = url.substring(url.indexOf(':') + 1);
        if (scheme.equals("action")) {
            action.actionType = UrlActionType.ACTION;
            action.actionValue = value;
        } else if (scheme.equals("actiongroup")) {
            action.actionType = UrlActionType.ACTIONGROUP;
            action.actionValue = value;
        } else if (scheme.equals("reload")) {
            action.reload = true;
            // "reload:12|page.html" gives navId "12" and url "page.html". Without '|', the whole
            // value is the navId and the url is "".
            action.navId = value.indexOf('|') < 0 ? value : value.substring(0, value.indexOf('|'));
            action.url = value.indexOf('|') < 0 ? "" : value.substring(value.indexOf('|') + 1);
        } else if (scheme.equals("actionitems")) {
            // The returned action keeps its defaults; the group opens later from its own thread.
            openGroup(context, value);
        } else {
            // Any scheme that begins with "http", https included.
            action.openInWebView = scheme.startsWith("http");
        }
        return action;
    }

    private static void openGroup(final Context context, final String id) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                // The id goes into the query as it is.
                String url = UrlBuilder.getBaseUrl(context, "") + "/content/ActionItems." + UrlBuilder.extension + "?Id=" + id + UrlBuilder.getCommonParams(context);
                JSONObject json = new JSONObject(HttpClient.request(context, url, 0, true, false));
                ActionGroup2 status = new ResultHolder(json).status;
                if (!status.success)
                    throw new Exception(status.message);
                ActionGroup group = new ActionGroup(json.getJSONObject("Group"));
                // A group of several items opens its first one and passes the group along.
                if (group.items.size() > 0)
                    handler.post(() -> dispatch(context, (ActionItem) group.items.get(0), group.items.size() > 1 ? new InnerItem(true, group, null) : null));
            } catch (Exception e) {
                // Failures are only logged; the user sees nothing.
                Logger.debug("ZhuiDebug", "action group " + id + ": " + e);
            }
        }).start();
    }
}
