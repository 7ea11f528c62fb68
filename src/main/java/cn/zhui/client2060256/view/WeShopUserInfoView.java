/*
 * Builds the user centre from an inflated layout and keeps it current. setup wires each entry to a
 * listener that receives this view, installs one result listener as the activity's result
 * callback, draws the response and starts an order-count fetch on a new thread. show stores the
 * response and draws the user and, when present, the shop, whose rows are filled by bind and
 * bindRows. dispatchTouchEvent records the pull distance in a PullState before its children see
 * each event, and the pull listener, tasks and listeners reach that state, the views and the
 * handler through the static accessors.
 */
package cn.zhui.client2060256.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.component.RoundImageView;

import unnamed.ActionCodeClickListener;
import unnamed.AfterSaleOrdersClickListener;
import unnamed.AvatarLoadTask;
import unnamed.MessageDialogDismissListener;
import unnamed.OpenOptionListListener;
import unnamed.OpenShopsClickListener;
import unnamed.OrderCountFetchTask;
import unnamed.OrderStatusClickListener;
import unnamed.PullToRefreshTouchListener;
import unnamed.SendProfileRequestListener;
import unnamed.ShippedOrdersClickListener;
import unnamed.ShopAddressClickListener;
import unnamed.ShopAvatarLoader;
import unnamed.ShopBannerClickListener;
import unnamed.ShopContactClickListener;
import unnamed.ShopInfo;
import unnamed.ShopItem;
import unnamed.ShopListSecondItemClickListener;
import unnamed.ShopListThirdItemClickListener;
import unnamed.ShopMoreClickListener;
import unnamed.ShopPhoneClickListener;
import unnamed.ShopTagFirstClickListener;
import unnamed.ShopTagSecondClickListener;
import unnamed.ShopTagThirdClickListener;
import unnamed.ShopUserClickListener;
import unnamed.UnpaidOrdersClickListener;
import unnamed.UnreviewedOrdersClickListener;
import unnamed.UnshippedOrdersClickListener;
import unnamed.UserInfoFetchTask;
import unnamed.UserInfoResponse;
import unnamed.UserInfoResultListener;

/**
 * The user centre (loaded by UserInfoLoadTask): the user with avatar and profile, the order
 * badges and order lists by state, the user's shop, and the options. Pulling the page down past
 * its header loads it again. requestType records the action opened last, so that its result
 * (60234) refreshes what it may have changed.
 */
public class WeShopUserInfoView extends LinearLayout {

    /** How far the page is pulled: negative while pulled down from its top. */
    public static final class PullState {
        public int offset;
    }

    private BaseActivity activity;
    private UserInfoResponse userInfo;
    /**
     * Holds setup's plusParams as given; the view only stores it and returns it through
     * getHideAccountFlag.
     */
    private String hideAccountFlag;
    private int requestType;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so the view
     * must be built on the main thread for its posts to run there.
     */
    private final Handler handler = new Handler();
    private final PullState pullState = new PullState();
    private float downY;
    private UserInfoResultListener resultListener;
    private View headerView;
    private View refreshHint;
    private ScrollView scrollView;
    private ImageView avatar;
    private View badgeProgress;
    private View shopSection;
    /**
     * Badges in the order unpaid, unshipped, shipped, unreviewed, after-sale; setup fills them and
     * the badge getters read indexes 0 to 4.
     */
    private TextView[] badges = new TextView[5];

    public WeShopUserInfoView(Context context) {
        super(context);
    }

    public void setup(BaseActivity activity, UserInfoResponse userInfo, String plusParams) {
        this.activity = activity;
        this.hideAccountFlag = plusParams;
        // The layout must be inflated before any findViewById below, which would otherwise find
        // nothing.
        inflate(activity, R.layout.weshop_userinfo, this);
        setOrientation(VERTICAL);
        headerView = findViewById(R.id.user_header);
        refreshHint = findViewById(R.id.user_refresh_hint);
        scrollView = (ScrollView) findViewById(R.id.user_scroll);
        scrollView.setOnTouchListener(new PullToRefreshTouchListener(this));
        avatar = (ImageView) findViewById(R.id.user_avatar);
        badgeProgress = findViewById(R.id.user_badge_progress);
        shopSection = findViewById(R.id.user_shop);
        // Same order as the badges array, so index i pairs each id with its getter.
        int[] badgeIds = { R.id.user_badge_unpaid, R.id.user_badge_unshipped, R.id.user_badge_shipped, R.id.user_badge_unreviewed, R.id.user_badge_aftersale };
        for (int i = 0; i < 5; i++)
            badges[i] = (TextView) findViewById(badgeIds[i]);
        findViewById(R.id.user_profile).setOnClickListener(new SendProfileRequestListener(this));
        findViewById(R.id.user_options).setOnClickListener(new OpenOptionListListener(this));
        findViewById(R.id.user_orders_unpaid).setOnClickListener(new UnpaidOrdersClickListener(this));
        findViewById(R.id.user_orders_unshipped).setOnClickListener(new UnshippedOrdersClickListener(this));
        findViewById(R.id.user_orders_shipped).setOnClickListener(new ShippedOrdersClickListener(this));
        findViewById(R.id.user_orders_unreviewed).setOnClickListener(new UnreviewedOrdersClickListener(this));
        findViewById(R.id.user_orders_aftersale).setOnClickListener(new AfterSaleOrdersClickListener(this));
        findViewById(R.id.user_cart).setOnClickListener(new ActionCodeClickListener(this, 250));
        findViewById(R.id.user_favorites).setOnClickListener(new ActionCodeClickListener(this, 242));
        findViewById(R.id.user_shops).setOnClickListener(new OpenShopsClickListener(this));
        // The one listener instance serves both as the activity's result callback, replacing any
        // earlier one, and as the target of refresh's user-info fetch.
        resultListener = new UserInfoResultListener(this);
        activity.activityResultCallback = resultListener;
        show(userInfo);
        new Thread(new OrderCountFetchTask(this)).start();
    }

    private void show(UserInfoResponse info) {
        // Stored first, so getUserInfo and getUser already return this response when the avatar
        // task posted below runs.
        setUserInfo(this, info);
        ((TextView) findViewById(R.id.user_name)).setText(info.user.name);
        handler.post(new AvatarLoadTask(this));
        // A user without a shop gets the section removed and showShop skipped; with a shop, both
        // the shop and its user are passed.
        shopSection.setVisibility(info.shop == null ? GONE : VISIBLE);
        if (info.shop != null)
            showShop(info.shop, info.shop.user);
    }

    /** Shows the user's shop: its owner, banner, address, contact, entries and tags. */
    public void showShop(ShopInfo shop, ShopInfo.User owner) {
        RoundImageView ownerAvatar = (RoundImageView) findViewById(R.id.shop_avatar);
        handler.post(new ShopAvatarLoader(this, shop, ownerAvatar));
        ownerAvatar.setOnClickListener(new ShopUserClickListener(this, shop));
        // The owner's name and avatar get the same kind of shop-user listener.
        bind(R.id.shop_owner, owner.name, new ShopUserClickListener(this, shop));
        bind(R.id.shop_banner, shop.banner.title, new ShopBannerClickListener(this, shop));
        bind(R.id.shop_address, shop.address.title, new ShopAddressClickListener(this, shop));
        bind(R.id.shop_contact, shop.contact.title, new ShopContactClickListener(this, shop));
        // A contact without detail shows an empty phone row rather than keeping earlier text.
        bind(R.id.shop_phone, shop.contact.detail == null ? "" : shop.contact.detail.getText(), new ShopPhoneClickListener(this, shop));
        // A null listener clears any click handler, so the list title only shows text.
        bind(R.id.shop_list_title, shop.listSection.title, null);
        View.OnClickListener[] list = { new OrderStatusClickListener(this, shop), new ShopListSecondItemClickListener(this, shop), new ShopListThirdItemClickListener(this, shop) };
        bindRows(new int[] { R.id.shop_list_0, R.id.shop_list_1, R.id.shop_list_2 }, shop.listSection, list);
        bind(R.id.shop_more, getResources().getString(R.string.user_more), new ShopMoreClickListener(this, shop));
        View.OnClickListener[] tags = { new ShopTagFirstClickListener(this, shop), new ShopTagSecondClickListener(this, shop), new ShopTagThirdClickListener(this, shop) };
        bindRows(new int[] { R.id.shop_tag_0, R.id.shop_tag_1, R.id.shop_tag_2 }, shop.tagSection, tags);
    }

    private void bindRows(int[] ids, ShopInfo.Section section, View.OnClickListener[] listeners) {
        // With three ids and two items, rows 0 and 1 get the items' titles and row 2 is removed;
        // items beyond the ids are not shown. listeners must hold at least as many entries as ids.
        for (int i = 0; i < ids.length; i++)
            if (i < section.items.size())
                bind(ids[i], ((ShopItem) section.items.get(i)).title, listeners[i]);
            else
                findViewById(ids[i]).setVisibility(GONE);
    }

    private void bind(int id, String text, View.OnClickListener listener) {
        TextView view = (TextView) findViewById(id);
        // Made visible each time, so a row that bindRows removed on an earlier show comes back
        // when the shop has more items.
        view.setVisibility(VISIBLE);
        view.setText(text);
        view.setOnClickListener(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With the finger down at y 300 and moved to y 420 while the scroll view is at its top,
        // the offset is 300 - 420 = -120; once the page has scrolled, any move gives 0.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            downY = event.getY();
        else if (event.getAction() == MotionEvent.ACTION_MOVE)
            pullState.offset = scrollView.getScrollY() == 0 ? (int) (downY - event.getY()) : 0;
        // The offset is set before the children get the event, so the pull listener on the scroll
        // view reads this move's value.
        boolean handled = super.dispatchTouchEvent(event);
        // Cleared only after dispatch, so the listener still sees the last offset when the finger
        // lifts or the touch is cancelled.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
            pullState.offset = 0;
        return handled;
    }

    /** Loads the user and the order badges again. */
    public static void refresh(WeShopUserInfoView view) {
        // Hides the hint, then starts two background fetches: the user, delivered to the result
        // listener, and the order counts.
        view.refreshHint.setVisibility(GONE);
        new Thread(new UserInfoFetchTask(view.resultListener)).start();
        refreshOrderCounts(view);
    }

    /** Loads the order badges again, e.g. back from an order list. */
    public static void refreshOrderCounts(WeShopUserInfoView view) {
        // The progress is shown before the fetch thread starts.
        view.badgeProgress.setVisibility(VISIBLE);
        new Thread(new OrderCountFetchTask(view)).start();
    }

    /** Shows a server message in a dialog; safe to call from any thread. */
    public static void showMessage(WeShopUserInfoView view, BaseActivity activity, String message) {
        view.handler.post(() -> new AlertDialog.Builder(activity).setIcon(R.drawable.alert).setTitle(R.string.notice).setMessage(message)
                .setPositiveButton(R.string.yes, new MessageDialogDismissListener(view)).show());
    }

    /** Moves the pull-down header by delta pixels. */
    public static void moveHeader(WeShopUserInfoView view, int delta) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.headerView.getLayoutParams();
        // Adds to the current margin, so moves accumulate: a margin of -100 moved by 30 becomes
        // -70. The header's parent must be a LinearLayout for the cast to hold.
        params.topMargin += delta;
        view.headerView.setLayoutParams(params);
    }

    public static BaseActivity getHostActivity(WeShopUserInfoView view) {
        return view.activity;
    }

    public static void setRequestType(WeShopUserInfoView view, int type) {
        view.requestType = type;
    }

    public static int getRequestType(WeShopUserInfoView view) {
        return view.requestType;
    }

    public static void setUserInfo(WeShopUserInfoView view, UserInfoResponse info) {
        view.userInfo = info;
    }

    public static UserInfoResponse getUserInfo(WeShopUserInfoView view) {
        return view.userInfo;
    }

    public static ShopInfo.User getUser(WeShopUserInfoView view) {
        // Valid only once setup has stored a response; before that userInfo is null.
        return view.userInfo.user;
    }

    public static ImageView getAvatarView(WeShopUserInfoView view) {
        return view.avatar;
    }

    public static View getBadgeProgress(WeShopUserInfoView view) {
        return view.badgeProgress;
    }

    public static View getShopSection(WeShopUserInfoView view) {
        return view.shopSection;
    }

    public static Handler getHandler(WeShopUserInfoView view) {
        return view.handler;
    }

    public static TextView getUnpaidBadge(WeShopUserInfoView view) {
        return view.badges[0];
    }

    public static TextView getUnshippedBadge(WeShopUserInfoView view) {
        return view.badges[1];
    }

    public static TextView getShippedBadge(WeShopUserInfoView view) {
        return view.badges[2];
    }

    public static TextView getUnreviewedBadge(WeShopUserInfoView view) {
        return view.badges[3];
    }

    public static TextView getAfterSaleBadge(WeShopUserInfoView view) {
        return view.badges[4];
    }

    public static String getHideAccountFlag(WeShopUserInfoView view) {
        return view.hideAccountFlag;
    }

    public static PullState getPullState(WeShopUserInfoView view) {
        return view.pullState;
    }

    public static View getRefreshHint(WeShopUserInfoView view) {
        return view.refreshHint;
    }

    public static View getHeaderView(WeShopUserInfoView view) {
        return view.headerView;
    }
}
