/*
 * Turns an intent into one screen. onCreate reads the intent's ActionItem and InnerItem, builds
 * the frame (content area, tab strip, bottom menu bar) and asks createView for a view. createView
 * first looks for data a loader already fetched in the extras, then for the action codes that read
 * extras, and otherwise falls back to the action's own loading view. The view that is shown may
 * fill the public hook fields, and each lifecycle override forwards to its hook when one is set.
 * Opening a tab later swaps only the content area, through ActionDispatcher, and keeps the frame.
 */
package cn.zhui.client2060256;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import cn.zhui.client2060256.component.LayoutImageView;
import cn.zhui.client2060256.component.LayoutRelative;
import cn.zhui.client2060256.view.ActionView;
import cn.zhui.client2060256.view.ContentShowView;
import cn.zhui.client2060256.view.PersonDetailPageView;
import cn.zhui.client2060256.view.WeiboDetailPageView;
import cn.zhui.client2060256.view.CListGMapView;
import cn.zhui.client2060256.view.BaseMenuBar;
import cn.zhui.client2060256.view.CShakeView;
import cn.zhui.client2060256.view.CListGridImgTxtView;
import cn.zhui.client2060256.view.CListMapView;
import cn.zhui.client2060256.view.MListView;
import cn.zhui.client2060256.view.CListFullView;
import cn.zhui.client2060256.view.CListGridView;
import cn.zhui.client2060256.view.CListView;
import cn.zhui.client2060256.view.CommodityDetailPageView;
import cn.zhui.client2060256.view.ModulePageView;
import cn.zhui.client2060256.view.WeShopAroundDetailView;
import cn.zhui.client2060256.view.WeShopAroundView;
import cn.zhui.client2060256.view.WeShopReceiverAddressAddView;
import cn.zhui.client2060256.view.WeShopReceiverAddressDetailView;
import cn.zhui.client2060256.view.WeShopReceiverAddressMgtView;
import cn.zhui.client2060256.view.WeShopSelectCityView;
import cn.zhui.client2060256.view.WeShopLoginView;
import cn.zhui.client2060256.view.WeShopPersonalCenterView;
import cn.zhui.client2060256.view.WeShopUserInfoView;
import cn.zhui.client2060256.view.WeShopAlbumView;
import cn.zhui.client2060256.view.WeShopDetailPageView;
import cn.zhui.client2060256.view.WeShopCartView;
import cn.zhui.client2060256.view.WeShopFinishView;
import cn.zhui.client2060256.view.WeShopOrderCartView;
import cn.zhui.client2060256.view.WeShopOrderSubmitView;
import cn.zhui.client2060256.view.WeShopCommentListView;
import cn.zhui.client2060256.view.WeShopEvaluationView;
import cn.zhui.client2060256.view.WeShopFriendDynamicView;
import cn.zhui.client2060256.view.WeShopMessageHistroyListView;
import cn.zhui.client2060256.view.WeShopShopHomeView;
import cn.zhui.client2060256.view.WeShopMyOrderView;
import cn.zhui.client2060256.view.WeShopOrderDetailPage;
import cn.zhui.client2060256.view.WeShopLogisticView;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ActionSection;
import unnamed.ActivityResultCallback;
import unnamed.ActivityIndexClickListener;
import unnamed.AroundShop;
import unnamed.SmoothScrollTask;
import unnamed.BaseTouchListener;
import unnamed.Callback;
import unnamed.CancelableCallback;
import unnamed.CityListResponse;
import unnamed.EmptyDialogClickListener;
import unnamed.FriendDynamicList;
import unnamed.ShopHomeResult;
import unnamed.ContentMenuHolder;
import unnamed.ImageLoader;
import unnamed.ImageUtils;
import unnamed.HomePageResult;
import unnamed.InnerItem;
import unnamed.KeyDownListener;
import unnamed.LayoutImageItem;
import unnamed.ListResult;
import unnamed.ModulePage;
import unnamed.ParentActivity;
import unnamed.ReceiverInfo;
import unnamed.ResultDialogRunnable;
import unnamed.ResultHolder;
import unnamed.SaveStateCallback;
import unnamed.SettingItemLayout;
import unnamed.ShopListResult;
import unnamed.TouchCallback;
import unnamed.UserInfoResponse;

import java.util.ArrayList;

/**
 * The host of the app's screens: it shows the view that the extras of its intent call for
 * ("ActionItem", "InnerItem" and the data that a load task sends), and passes its activity
 * results, keys, touches, resume, pause, saved and restored state and end to the hooks that the
 * view sets. An action opened with its group ("InnerItem") shows the group's items as tabs above
 * the view.
 */
public class BaseActivity extends Activity {

    /**
     * Read from the intent in onCreate. openIndex replaces it with the chosen tab's item, so it
     * always names the action now on screen.
     */
    public ActionItem actionItem;
    /**
     * When isGroup is set, its group's items become the tabs, in list order.
     */
    public InnerItem innerItem;
    /**
     * The hook fields stay null until a view sets them; while one is null, its override does only
     * the platform's default.
     */
    public ActivityResultCallback activityResultCallback;
    public KeyDownListener keyDownListener;
    public TouchCallback touchCallback;
    public SaveStateCallback saveStateCallback;
    public CancelableCallback cancelableCallback;
    /** Fills the options menu of a view that has one (a content page). */
    public ContentMenuHolder menuHolder;
    /** Told when the activity resumes, pauses, and restores its saved state (a map view's hooks). */
    public Callback resumeCallback;
    public Callback pauseCallback;
    public SaveStateCallback restoreStateCallback;
    public ImageLoader imageLoader;
    /** What an image shows while it loads. */
    public Bitmap defaultImage;
    /**
     * Pixel width of the display, read once in onCreate.
     */
    public int screenWidth;
    /**
     * hidePopups dismisses this popup when it is showing.
     */
    public PopupWindow popup;
    /** The data that the shown view loaded last. */
    public Object loadedData;
    /** The slide-out menu at the foot of the screen (home, options, back, refresh). */
    public BaseMenuBar menuBar;
    /**
     * The area that holds the current view; openIndex clears it and refills it.
     */
    private LayoutRelative content;
    private HorizontalScrollView tabScroll;
    private LinearLayout tabStrip;
    /**
     * True blocks openIndex from starting a second smooth scroll while one is already under way;
     * it is set only through setScrolling.
     */
    private boolean scrolling;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        innerItem = (InnerItem) getIntent().getSerializableExtra("InnerItem");
        imageLoader = new ImageLoader(this);
        // Converted once here so every image that loads later can share the same placeholder
        // bitmap.
        defaultImage = ImageUtils.drawableToBitmap(getResources().getDrawable(R.drawable.default_eventcover));
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // setContentView must come before the findViewById calls below, or they return null.
        setContentView(R.layout.base);
        content = (LayoutRelative) findViewById(R.id.content);
        tabScroll = (HorizontalScrollView) findViewById(R.id.tab_scroll);
        tabStrip = (LinearLayout) findViewById(R.id.tab_strip);
        // The bar is given the back handler and is added to content's parent, not to content, so
        // openIndex's removeAllViews leaves it in place.
        menuBar = new BaseMenuBar(this, imageLoader, menuEntries(), this::onBackPressed);
        ((ViewGroup) content.getParent()).addView(menuBar);
        if (actionItem != null)
            setActionBarTitle(actionItem.title);
        // Without a group, the tab strip keeps the visibility set in the layout and gets no tabs.
        if (innerItem != null && innerItem.isGroup)
            showTabs();
        // When neither a view nor an actionItem exists, no dialog appears and the content area
        // stays empty.
        View view = createView(getIntent());
        if (view != null)
            content.addView(view, fill());
        else if (actionItem != null)
            // An action that has no screen in this app says so.
            new AlertDialog.Builder(this).setTitle(R.string.notice).setMessage(R.string.no_screen).setPositiveButton(R.string.msg_yes, new EmptyDialogClickListener(this)).show();
    }

    /**
     * The view that the extras call for: a loaded page or list, the address views and the region
     * picker and the order's end that read their extras, or the view of the action's code.
     */
    protected View createView(Intent intent) {
        // The extras are tested in this order and the first one present wins, so an intent that
        // carries both ListInfo and ShopList shows a list.
        if (intent.hasExtra("ListInfo")) {
            CListView view = new CListView(this);
            view.load(this, actionItem, (ListResult) intent.getSerializableExtra("ListInfo"));
            return view;
        }
        if (intent.hasExtra("ShopList")) {
            WeShopAroundView view = new WeShopAroundView(this);
            // The district list comes from its own extra, alongside the shop list.
            view.bindData(this, (ArrayList) intent.getSerializableExtra("DistrictList"), actionItem, (ShopListResult) intent.getSerializableExtra("ShopList"));
            return view;
        }
        if (intent.hasExtra("AroundShopDetail")) {
            WeShopAroundDetailView view = new WeShopAroundDetailView(this);
            view.showDetail(this, (AroundShop) intent.getSerializableExtra("AroundShopDetail"));
            return view;
        }
        if (intent.hasExtra("ModulePage")) {
            ModulePageView view = new ModulePageView(this);
            view.showPage(this, actionItem, (ModulePage) intent.getSerializableExtra("ModulePage"));
            return view;
        }
        if (intent.hasExtra("HomePage")) {
            WeShopPersonalCenterView view = new WeShopPersonalCenterView(this);
            view.init(this, actionItem, (HomePageResult) intent.getSerializableExtra("HomePage"));
            return view;
        }
        if (intent.hasExtra("UserInfo")) {
            WeShopUserInfoView view = new WeShopUserInfoView(this);
            view.setup(this, (UserInfoResponse) intent.getSerializableExtra("UserInfo"), intent.getStringExtra("PlusParams"));
            return view;
        }
        if (intent.hasExtra("ApiFormShowList")) {
            ActionView view = new ActionView(this);
            view.show(this, actionItem, (ActionSection) intent.getSerializableExtra("ApiFormShowList"), intent.getIntExtra("ShareType", 0));
            return view;
        }
        if (intent.hasExtra("Pictures")) {
            List<LayoutImageItem> pictures = new ArrayList<LayoutImageItem>();
            // Each address is used as both values of its LayoutImageItem.
            for (String picture : (List<String>) intent.getSerializableExtra("Pictures"))
                pictures.add(new LayoutImageItem(picture, picture));
            LayoutImageView grid = new LayoutImageView(this);
            grid.setImageResource(this, pictures);
            // The grid is wrapped in a ScrollView so that a grid taller than the screen can still
            // scroll.
            ScrollView page = new ScrollView(this);
            page.addView(grid);
            return page;
        }
        if (intent.hasExtra("ShopHomeIndex")) {
            WeShopShopHomeView view = new WeShopShopHomeView(this);
            view.bind(this, actionItem, (ShopHomeResult) intent.getSerializableExtra("ShopHomeIndex"));
            return view;
        }
        if (intent.hasExtra("FriendDynamicList")) {
            WeShopFriendDynamicView view = new WeShopFriendDynamicView(this);
            view.setData(this, (FriendDynamicList) intent.getSerializableExtra("FriendDynamicList"));
            return view;
        }
        // With no action and no recognised extra there is nothing to build; onCreate then shows
        // nothing.
        if (actionItem == null)
            return null;
        // These codes build views from extras the caller put in; a missing boolean extra counts as
        // false and a missing int as 0. Codes 211 and 213 share the same address form.
        switch (actionItem.actionCode) {
        case 211:
        case 213: {
            WeShopReceiverAddressAddView view = new WeShopReceiverAddressAddView(this);
            view.bind(this, intent.getBooleanExtra("IsModify", false), intent.getBooleanExtra("IsFirst", false), (ReceiverInfo) intent.getSerializableExtra("ReceiverInfo"));
            return view;
        }
        case 200004: {
            WeShopReceiverAddressDetailView view = new WeShopReceiverAddressDetailView(this);
            view.bind(this, (ReceiverInfo) intent.getSerializableExtra("ReceiverInfo"));
            return view;
        }
        case 200003: {
            WeShopFinishView view = new WeShopFinishView(this);
            view.bind(this, intent.getBooleanExtra("buyok", false), intent.getStringExtra("toUID"));
            return view;
        }
        case 200005: {
            WeShopSelectCityView view = new WeShopSelectCityView(this);
            view.bind(this, (CityListResponse) intent.getSerializableExtra("cityListInfo"), intent.getIntExtra("level", 0), intent.getParcelableArrayListExtra("preCity"));
            return view;
        }
        default:
            // Any other code is handled as an action that loads its own data.
            return createView(actionItem);
        }
    }

    /** The view of an action that loads its own data, or null for a code that has none. */
    public View createView(ActionItem item) {
        // item must not be null, since its code is read first. Most cases build the view and call
        // load with this activity and the item; code 200001 returns a login view without calling
        // load.
        switch (item.actionCode) {
        case 3: {
            ActionView v = new ActionView(this);
            v.load(this, item);
            return v;
        }
        case 10: {
            ContentShowView v = new ContentShowView(this);
            v.load(this, item);
            return v;
        }
        case 11: {
            WeiboDetailPageView v = new WeiboDetailPageView(this);
            v.load(this, item);
            return v;
        }
        case 12: {
            PersonDetailPageView v = new PersonDetailPageView(this);
            v.load(this, item);
            return v;
        }
        case 8: {
            CListGridImgTxtView v = new CListGridImgTxtView(this);
            v.load(this, item);
            return v;
        }
        case 303: {
            CShakeView v = new CShakeView(this);
            v.load(this, item);
            return v;
        }
        case 240: {
            MListView v = new MListView(this);
            v.load(this, item);
            return v;
        }
        case 210: {
            WeShopReceiverAddressMgtView v = new WeShopReceiverAddressMgtView(this);
            v.load(this, item);
            return v;
        }
        case 250: {
            WeShopCartView v = new WeShopCartView(this);
            v.load(this, item);
            return v;
        }
        case 230: {
            WeShopOrderCartView v = new WeShopOrderCartView(this);
            v.load(this, item);
            return v;
        }
        case 231: {
            WeShopOrderSubmitView v = new WeShopOrderSubmitView(this);
            v.load(this, item);
            return v;
        }
        case 221:
        case 222: {
            WeShopCommentListView v = new WeShopCommentListView(this);
            v.load(this, item);
            return v;
        }
        case 223: {
            WeShopEvaluationView v = new WeShopEvaluationView(this);
            v.load(this, item);
            return v;
        }
        case 225: {
            WeShopMessageHistroyListView v = new WeShopMessageHistroyListView(this);
            v.load(this, item);
            return v;
        }
        case 232: {
            WeShopMyOrderView v = new WeShopMyOrderView(this);
            v.load(this, item);
            return v;
        }
        case 233: {
            WeShopOrderDetailPage v = new WeShopOrderDetailPage(this);
            v.load(this, item);
            return v;
        }
        case 234: {
            WeShopLogisticView v = new WeShopLogisticView(this);
            v.load(this, item);
            return v;
        }
        case 6: {
            CListFullView view = new CListFullView(this);
            view.load(this, item);
            return view;
        }
        case 7: {
            CListGridView view = new CListGridView(this);
            view.load(this, item);
            return view;
        }
        case 200001:
            return new WeShopLoginView(this);
        case 200: {
            WeShopDetailPageView v = new WeShopDetailPageView(this);
            v.load(this, item);
            return v;
        }
        case 201: {
            CommodityDetailPageView v = new CommodityDetailPageView(this);
            v.load(this, item);
            return v;
        }
        case 200007: {
            WeShopAlbumView v = new WeShopAlbumView(this);
            v.load(this, item);
            return v;
        }
        case 9: {
            CListMapView v = new CListMapView(this);
            v.load(this, item);
            return v;
        }
        case 17: {
            CListGMapView v = new CListGMapView(this);
            v.load(this, item);
            return v;
        }
        default:
            // A null result makes onCreate show the no-screen notice.
            return null;
        }
    }

    /** The menu bar's entries: home (100), options (101), back (102) and refresh (105). */
    private static ArrayList menuEntries() {
        ArrayList entries = new ArrayList();
        for (int code : new int[] { 100, 101, 102, 105 }) {
            ActionItem entry = new ActionItem();
            entry.actionCode = code;
            entries.add(entry);
        }
        return entries;
    }

    /**
     * A fresh params object on each call, so the views never share one LayoutParams instance.
     */
    private static RelativeLayout.LayoutParams fill() {
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    private void showTabs() {
        // The strip's touch listener lets a touch on the tabs reach handleTouch, which closes the
        // popup.
        tabScroll.setVisibility(View.VISIBLE);
        tabScroll.setOnTouchListener(new BaseTouchListener(this));
        for (int i = 0; i < innerItem.group.items.size(); i++) {
            SettingItemLayout tab = new SettingItemLayout(this, this);
            tab.titleView.setText(((ActionItem) innerItem.group.items.get(i)).title);
            // The last tab hides its divider, so dividers appear only between tabs.
            tab.divider.setVisibility(i == innerItem.group.items.size() - 1 ? View.GONE : View.VISIBLE);
            // Each tab carries its own index; a tap goes to openIndex with that index.
            tab.setOnClickListener(new ActivityIndexClickListener(this, i));
            tabStrip.addView(tab);
        }
        // If the current action is not in the group, indexOf gives -1 and the first tab is marked
        // instead.
        markTab(Math.max(indexOf(actionItem), 0));
    }

    /**
     * A group item matches only when both its action code and its title equal the item's; returns
     * -1 when none does.
     */
    private int indexOf(ActionItem item) {
        for (int i = 0; i < innerItem.group.items.size(); i++)
            if (((ActionItem) innerItem.group.items.get(i)).actionCode == item.actionCode && ((ActionItem) innerItem.group.items.get(i)).title.equals(item.title))
                return i;
        return -1;
    }

    private void markTab(int index) {
        // Every tab is repainted, so the old mark is cleared in the same pass that sets the new
        // one.
        for (int i = 0; i < tabStrip.getChildCount(); i++)
            tabStrip.getChildAt(i).setBackgroundResource(i == index ? R.color.tab_selected : R.color.header);
    }

    /** Opens tab index of the group in place of the shown view; scroll brings the tab into sight. */
    public void openIndex(int index, boolean scroll) {
        // index must lie within the group's items.
        ActionItem item = (ActionItem) innerItem.group.items.get(index);
        actionItem = item;
        markTab(index);
        setActionBarTitle(item.title);
        if (scroll && !scrolling) {
            View tab = tabStrip.getChildAt(index);
            // The distance from the tab's centre to the centre of the visible strip. With a tab
            // whose left is 300 and width 100 (centre 350), scrollX 0 and strip width 400 (centre
            // 200), it is 150, so the strip moves right in steps of 20.
            int distance = tab.getLeft() + tab.getWidth() / 2 - tabScroll.getScrollX() - tabScroll.getWidth() / 2;
            if (distance != 0)
                new SmoothScrollTask(this).execute(distance, distance < 0 ? -20 : 20);
        }
        // The old view is removed before the new action opens into content with the fill params,
        // so only one view is ever shown.
        content.removeAllViews();
        ActionDispatcher.open(this, item, innerItem, -1, content, fill());
    }

    /**
     * Static, so code outside the class can set the private flag that openIndex checks.
     */
    public static void setScrolling(BaseActivity activity, boolean scrolling) {
        activity.scrolling = scrolling;
    }

    /**
     * Scrolls the tab strip horizontally by distance pixels; a negative value moves it left.
     */
    public static void scrollBy(BaseActivity activity, int distance) {
        activity.tabScroll.scrollBy(distance, 0);
    }

    /** A touch on the tab strip closes the popups. */
    public void handleTouch() {
        hidePopups();
    }

    public void setActionBarTitle(String title) {
        setTitle(title);
    }

    public void onDataLoaded(Object data) {
        loadedData = data;
    }

    /** Applies what a server answer says of the screen: config is its title, "" to keep it. */
    public void applyConfig(String config) {
        if (config != null && config.length() > 0)
            setActionBarTitle(config);
    }

    public void hidePopups() {
        if (popup != null && popup.isShowing())
            popup.dismiss();
    }

    public void dismissMenu() {
        closeOptionsMenu();
        // The check is needed because toggleMenu would open a closed menu.
        if (menuBar.isMenuVisible())
            menuBar.toggleMenu();
    }

    /** Shows the status of a server response, and acts on it as its uiControl says. */
    public void showResponse(ResultHolder response) {
        // A response with an empty message and no items shows nothing; otherwise the dialog is
        // built and run on the calling thread.
        if (!response.status.message.equals("") || response.status.items.size() > 0)
            new ResultDialogRunnable(new ParentActivity(this, actionItem), response).run();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // With no holder, the platform's default decides the menu; with one, returning true lets
        // the filled menu show.
        if (menuHolder == null)
            return super.onCreateOptionsMenu(menu);
        menuHolder.bindMenu(menu);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the hook, whatever its requestCode, after the platform has seen it.
        if (activityResultCallback != null)
            activityResultCallback.onResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The listener hears every key first, but its answer is ignored, so it cannot consume a
        // key.
        if (keyDownListener != null)
            keyDownListener.onKeyDown(keyCode);
        // The menu key opens or closes the bottom bar and is consumed here; every other key goes
        // on to the platform, so back still works as usual.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            menuBar.toggleMenu();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The hook sees each touch before any view does, but cannot stop it from being delivered.
        if (touchCallback != null)
            touchCallback.onTouch(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after the platform's resume, so the hook finds the activity already resumed.
        if (resumeCallback != null)
            resumeCallback.call();
    }

    @Override
    protected void onPause() {
        // Runs before the platform's pause, while the activity is still in the resumed state.
        if (pauseCallback != null)
            pauseCallback.call();
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Passes the same bundle that onSaveInstanceState gave to saveStateCallback.
        if (restoreStateCallback != null)
            restoreStateCallback.call(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (saveStateCallback != null)
            saveStateCallback.call(outState);
    }

    @Override
    protected void onDestroy() {
        // Runs before the platform's destroy, so the hook still finds the activity intact.
        if (cancelableCallback != null)
            cancelableCallback.call();
        super.onDestroy();
    }
}
