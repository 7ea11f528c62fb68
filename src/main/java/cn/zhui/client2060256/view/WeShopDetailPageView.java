/*
 * Shows a product's detail page: a picture gallery that scrolls by itself, a slide-out buy panel,
 * favourites, comments, actions and a shop block under three tabs. load inflates the layout,
 * caches the child views, wires the tabs, registers cancel and touch callbacks on the activity,
 * shows progress and starts loading through a StartLoadTasksCallback. showDetail then either
 * offers a retry or calls bind, which fills every section. showShop may be called before or after
 * bind: it always stores the block, and it is applied by whichever of the two runs second. Many
 * listener and task classes receive this view and work only through its static accessors. Several
 * of those accessors dereference detailPage, so they are valid only after a successful bind.
 */
package cn.zhui.client2060256.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.component.DetailGallery;
import cn.zhui.client2060256.component.LayoutRelative;
import cn.zhui.client2060256.component.MyRange;

import unnamed.ActionClickListener;
import unnamed.ActionItem;
import unnamed.AutoScrollRunnable;
import unnamed.Callback;
import unnamed.CancelTasksCallback;
import unnamed.DetailCommentAdapter;
import unnamed.DetailExpandClickListener;
import unnamed.DetailExtraLoadTask;
import unnamed.DetailLoadTask;
import unnamed.DetailPage;
import unnamed.DetailLoadInfo;
import unnamed.StartLoadTasksCallback;
import unnamed.DetailPicAdapter;
import unnamed.DetailPicItemClickListener;
import unnamed.DetailTabOneClickListener;
import unnamed.DetailTabTwoClickListener;
import unnamed.BuyClickListener;
import unnamed.FavoriteClickListener;
import unnamed.FirstItemClickListener;
import unnamed.HpUidClickListener;
import unnamed.HpUidHomeClickListener;
import unnamed.FooterActionClickListener;
import unnamed.LoadShopImageTask;
import unnamed.OpenLinkIfOnlineAltClickListener;
import unnamed.OpenLinkIfOnlineClickListener;
import unnamed.PhotoListAdapter;
import unnamed.PicturesClickListener;
import unnamed.PriceUpdateListener;
import unnamed.ProgressDialog2;
import unnamed.CommentPostClickListener;
import unnamed.SecondItemClickListener;
import unnamed.DetailShareClickListener;
import unnamed.ShopEntry;
import unnamed.ShopIdClickListener;
import unnamed.TabClickListener;
import unnamed.ThirdItemClickListener;
import unnamed.DetailTouchCallback;

/**
 * The product page (action 200, "ItemId=N"): its pictures step on by themselves; Buy slides out the
 * panel of SKU, quantity and total and then buys (action 230); the heart adds or removes the
 * product from the favourites; its tabs show the latest comments (post, reply, delete own), its
 * details and its shop.
 */
public class WeShopDetailPageView extends LayoutRelative {

    private BaseActivity activity;
    private ActionItem actionItem;
    /**
     * Null until bind; getDetail, getItemId, getBuyAction, getSkuId and getUnitPrice throw before
     * then.
     */
    private DetailPage detailPage;
    /**
     * Latest block given to showShop, kept so bind can apply a block that arrived before the
     * product.
     */
    private DetailPage shopBlock;
    private DetailLoadTask loadTask;
    /**
     * Both task fields are stored and read only through the static setters and getters.
     */
    private DetailExtraLoadTask extraLoadTask;
    /**
     * Kept so the retry button in showDetail can start the same load again.
     */
    private Callback loadCallback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressDialog2 progressDialog;
    private InputMethodManager inputMethodManager;
    private DetailGallery gallery;
    private boolean scrollingBack;
    private boolean manualScroll;
    /**
     * Set true just before the scroller thread starts; onDetachedFromWindow sets it false.
     */
    private boolean autoScrolling;
    private View expandPanel;
    private View expandArrow;
    /**
     * Running sum of the deltas given to movePanel.
     */
    private int panelOffset;
    /**
     * Starts true; only changed through setCollapsed.
     */
    private boolean collapsed = true;
    private boolean animating;
    private Spinner spinner;
    private MyRange countPicker;
    private TextView totalView;
    private ImageView favoriteIcon;
    private View favoriteLayout;
    private GridView picListView;
    private DetailPicAdapter picAdapter;
    private View moreView;
    private ListView commentListView;
    private DetailCommentAdapter commentAdapter;
    private View emptyLayout;
    private TextView emptyText;
    private EditText commentEditText;
    private String replyPrefix;
    private long replyCommentId;
    private long replyUserId;
    private ImageView shopLogo;
    private final View[] tabs = new View[3];
    /**
     * Paired index by index with tabs: tab i shows tabPages[i].
     */
    private final View[] tabPages = new View[3];

    public WeShopDetailPageView(Context context) {
        super(context);
        setId(R.id.detail_page);
    }

    /** Loads and shows the product that the item's param names. */
    public void load(BaseActivity activity, ActionItem item) {
        this.activity = activity;
        actionItem = item;
        // Adds the layout's children to this view, so the findViewById calls below must follow it.
        inflate(activity, R.layout.weshop_detail, this);
        gallery = (DetailGallery) findViewById(R.id.detail_gallery);
        expandPanel = findViewById(R.id.detail_panel);
        expandArrow = findViewById(R.id.detail_arrow);
        spinner = (Spinner) findViewById(R.id.detail_sku);
        countPicker = (MyRange) findViewById(R.id.detail_count);
        totalView = (TextView) findViewById(R.id.detail_total);
        favoriteIcon = (ImageView) findViewById(R.id.detail_fav_icon);
        favoriteLayout = findViewById(R.id.detail_fav_layout);
        picListView = (GridView) findViewById(R.id.detail_fav_grid);
        moreView = findViewById(R.id.detail_fav_more);
        commentListView = (ListView) findViewById(R.id.detail_comment_list);
        emptyLayout = findViewById(R.id.detail_comment_empty);
        emptyText = (TextView) findViewById(R.id.detail_comment_empty_text);
        commentEditText = (EditText) findViewById(R.id.detail_comment_input);
        shopLogo = (ImageView) findViewById(R.id.detail_shop_logo);
        int[] tabIds = { R.id.detail_tab0, R.id.detail_tab1, R.id.detail_tab2 };
        int[] pageIds = { R.id.detail_page0, R.id.detail_page1, R.id.detail_page2 };
        for (int i = 0; i < 3; i++) {
            tabs[i] = findViewById(tabIds[i]);
            tabPages[i] = findViewById(pageIds[i]);
        }
        tabs[0].setOnClickListener(new TabClickListener(this));
        tabs[1].setOnClickListener(new DetailTabOneClickListener(this));
        tabs[2].setOnClickListener(new DetailTabTwoClickListener(this));
        // The first tab's page (index 0) is visible until another tab is tapped.
        setTab(0);
        progressDialog = ProgressDialog2.create(activity);
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        activity.cancelableCallback = new CancelTasksCallback(this);
        // An existing popup on the activity is kept; one is created only when there is none.
        if (activity.popup == null)
            activity.popup = new PopupWindow(activity);
        activity.touchCallback = new DetailTouchCallback(this);
        loadCallback = new StartLoadTasksCallback(this, new DetailLoadInfo(item.actionParam));
        // Shown before loading starts; showDetail dismisses it on both success and failure.
        progressDialog.show();
        loadCallback.call();
    }

    /** Shows the loaded product, or the failure with a retry. */
    public static void showDetail(WeShopDetailPageView v, Object result) {
        v.progressDialog.dismiss();
        // For a DetailPage the message is its status message; anything else becomes
        // String.valueOf(result), so null gives "null" and an exception gives its toString.
        String message = result instanceof DetailPage ? ((DetailPage) result).status.message : String.valueOf(result);
        // A result fails when it is not a DetailPage or its status is not successful.
        if (!(result instanceof DetailPage) || !((DetailPage) result).status.success) {
            // Retry shows the progress again and runs the same load callback; cancel only closes
            // the dialog.
            new AlertDialog.Builder(v.activity).setMessage(message).setPositiveButton(R.string.default_retry, (dialog, which) -> {
                v.progressDialog.show();
                v.loadCallback.call();
            }).setNegativeButton(R.string.default_cancel, null).show();
            return;
        }
        v.bind((DetailPage) result);
    }

    /**
     * Fills every section from a successful page, in the order pictures, buy panel, favourites,
     * comments, actions, then any stored shop block.
     */
    private void bind(DetailPage page) {
        detailPage = page;
        activity.onDataLoaded(page);
        ((TextView) findViewById(R.id.detail_title)).setText(page.detail.title);
        ((TextView) findViewById(R.id.detail_price)).setText(page.detail.price.text + String.format("%.2f", page.detail.unitPrice));
        ((TextView) tabPages[1]).setText(page.detail.description);
        // pictures
        gallery.setAdapter(new PhotoListAdapter(this, page.detail.album.pics));
        gallery.setOnItemClickListener(new DetailPicItemClickListener(this));
        // A single picture gets no scroller. The thread is a daemon, so it does not keep the
        // process alive.
        if (page.detail.album.pics.size() > 1) {
            autoScrolling = true;
            Thread scroller = new Thread(new AutoScrollRunnable(this));
            scroller.setDaemon(true);
            scroller.start();
        }
        View pictures = findViewById(R.id.detail_pictures);
        // Visibility depends on page.pictures, a list apart from the gallery's album pictures.
        pictures.setVisibility(page.pictures.size() > 0 ? VISIBLE : GONE);
        pictures.setOnClickListener(new PicturesClickListener(this));
        // buy panel
        spinner.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_spinner_item, page.detail.skus));
        // Hidden with zero or one SKU; getSkuId still reads the spinner's position in that case.
        spinner.setVisibility(page.detail.skus.size() > 1 ? VISIBLE : GONE);
        countPicker.setTotalChangeListener(new PriceUpdateListener(this));
        countPicker.setValue(1);
        expandArrow.setOnClickListener(new DetailExpandClickListener(this));
        findViewById(R.id.detail_buy).setOnClickListener(new BuyClickListener(this));
        // favourites
        favoriteIcon.setImageResource(page.detail.favorited ? R.drawable.fav_on : R.drawable.fav_off);
        favoriteIcon.setOnClickListener(new FavoriteClickListener(this));
        picAdapter = new DetailPicAdapter(this, page.detail.favorites);
        picListView.setAdapter(picAdapter);
        favoriteLayout.setVisibility(page.detail.favorites.size() > 0 ? VISIBLE : GONE);
        // Example: favCount 7 shows "more" and favCount 6 hides it. The test uses the count field,
        // not the size of the favourites list.
        moreView.setVisibility(page.detail.favCount > 6 ? VISIBLE : GONE);
        // comments
        if (page.comments.items.size() > 0) {
            commentAdapter = new DetailCommentAdapter(this, page.comments.items);
            commentListView.setAdapter(commentAdapter);
        } else {
            commentListView.setVisibility(GONE);
            emptyLayout.setVisibility(VISIBLE);
            emptyText.setText(R.string.detail_nodata);
        }
        findViewById(R.id.detail_comment_send).setOnClickListener(new CommentPostClickListener(this));
        // actions
        showAction(R.id.detail_action, page.detail.action, new ActionClickListener(this));
        showAction(R.id.detail_footer_action, page.footer.action, new FooterActionClickListener(this));
        findViewById(R.id.detail_share).setOnClickListener(new DetailShareClickListener(this));
        ((ImageView) findViewById(R.id.detail_share)).setImageResource(R.drawable.share);
        // Applies a shop block that came before the product.
        if (shopBlock != null)
            showShop(this, shopBlock);
    }

    /**
     * Sets the text and listener only for a non-null action.
     */
    private void showAction(int id, ActionItem action, OnClickListener listener) {
        TextView button = (TextView) findViewById(id);
        button.setVisibility(action != null ? VISIBLE : GONE);
        if (action != null) {
            button.setText(action.title);
            button.setOnClickListener(listener);
        }
    }

    /** Shows the product's shop block once the product is shown. */
    public static void showShop(WeShopDetailPageView v, DetailPage block) {
        // Stored before the null check, so a block that arrives early is kept for bind.
        v.shopBlock = block;
        if (v.detailPage == null)
            return;
        // Copies shop and entries into detailPage, so listeners that read detailPage see the shop
        // data.
        v.detailPage.shop = block.shop;
        v.detailPage.entries = block.entries;
        TextView name = (TextView) v.findViewById(R.id.detail_shop_name);
        name.setText(block.shop.name);
        // The logo is loaded on a new thread only when its URL is not empty.
        if (!block.shop.logo.url.equals(""))
            new Thread(new LoadShopImageTask(v)).start();
        // Without a link, the name and the enter view keep no link listeners from this call.
        if (block.shop.link != null) {
            name.setOnClickListener(new OpenLinkIfOnlineClickListener(v));
            v.findViewById(R.id.detail_shop_enter).setOnClickListener(new OpenLinkIfOnlineAltClickListener(v));
        }
        v.findViewById(R.id.detail_shop_home).setOnClickListener(new ShopIdClickListener(v));
        v.findViewById(R.id.detail_shop_owner).setOnClickListener(new HpUidClickListener(v));
        v.findViewById(R.id.detail_shop_owner_home).setOnClickListener(new HpUidHomeClickListener(v));
        // At most three entries are shown. Example: with two entries, rows 0 and 1 show their
        // titles and row 2 is hidden; entries after the third are not shown.
        int[] ids = { R.id.detail_entry0, R.id.detail_entry1, R.id.detail_entry2 };
        OnClickListener[] listeners = { new FirstItemClickListener(v), new SecondItemClickListener(v), new ThirdItemClickListener(v) };
        for (int i = 0; i < 3; i++) {
            TextView entry = (TextView) v.findViewById(ids[i]);
            entry.setVisibility(i < block.entries.size() ? VISIBLE : GONE);
            if (i < block.entries.size()) {
                entry.setText(((ShopEntry) block.entries.get(i)).title);
                entry.setOnClickListener(listeners[i]);
            }
        }
    }

    /** Shows tab index: 0 comments, 1 details, 2 shop. */
    public void setTab(int index) {
        // An index outside 0 to 2 hides all three pages and marks no tab as selected.
        for (int i = 0; i < 3; i++) {
            tabPages[i].setVisibility(i == index ? VISIBLE : GONE);
            tabs[i].setBackgroundResource(i == index ? R.color.tab_selected : R.color.header);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears the flag set in bind when the view leaves the window.
        autoScrolling = false;
        super.onDetachedFromWindow();
    }

    /** Moves the buy panel delta pixels further out (a negative delta back in). */
    public static void movePanel(WeShopDetailPageView v, int delta) {
        v.panelOffset += delta;
        // Example with panel height 300: offset 0 gives translationY 300, offset 120 gives 180,
        // and offset 300 gives 0, the panel's laid-out position.
        v.expandPanel.setTranslationY(v.expandPanel.getHeight() - v.panelOffset);
    }

    public static void showMessage(WeShopDetailPageView v, BaseActivity activity, String message) {
        // Shows a short Toast; v is not used.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public static BaseActivity getActivity(WeShopDetailPageView v) {
        return v.activity;
    }

    public static ActionItem getActionItem(WeShopDetailPageView v) {
        return v.actionItem;
    }

    public static LayoutRelative getTaskContainer(WeShopDetailPageView v) {
        // The view itself serves as the task container.
        return v;
    }

    public static Handler getHandler(WeShopDetailPageView v) {
        return v.handler;
    }

    public static ProgressDialog2 getProgressDialog(WeShopDetailPageView v) {
        return v.progressDialog;
    }

    public static InputMethodManager getInputMethodManager(WeShopDetailPageView v) {
        return v.inputMethodManager;
    }

    public static DetailLoadTask getLoadTask(WeShopDetailPageView v) {
        return v.loadTask;
    }

    public static void setLoadTask(WeShopDetailPageView v, DetailLoadTask task) {
        v.loadTask = task;
    }

    public static DetailExtraLoadTask getExtraLoadTask(WeShopDetailPageView v) {
        return v.extraLoadTask;
    }

    public static void setExtraLoadTask(WeShopDetailPageView v, DetailExtraLoadTask task) {
        v.extraLoadTask = task;
    }

    public static DetailPage getDetailPage(WeShopDetailPageView v) {
        return v.detailPage;
    }

    public static DetailPage.Detail getDetail(WeShopDetailPageView v) {
        return v.detailPage.detail;
    }

    public static long getItemId(WeShopDetailPageView v) {
        return v.detailPage.detail.itemId;
    }

    public static DetailGallery getGallery(WeShopDetailPageView v) {
        return v.gallery;
    }

    public static boolean isAutoScrolling(WeShopDetailPageView v) {
        return v.autoScrolling;
    }

    public static boolean isScrollingBack(WeShopDetailPageView v) {
        return v.scrollingBack;
    }

    public static void setScrollingBack(WeShopDetailPageView v, boolean back) {
        v.scrollingBack = back;
    }

    public static void setManualScroll(WeShopDetailPageView v, boolean manual) {
        v.manualScroll = manual;
    }

    public static View getExpandPanel(WeShopDetailPageView v) {
        return v.expandPanel;
    }

    public static View getExpandArrow(WeShopDetailPageView v) {
        return v.expandArrow;
    }

    public static boolean isCollapsed(WeShopDetailPageView v) {
        return v.collapsed;
    }

    public static void setCollapsed(WeShopDetailPageView v, boolean collapsed) {
        v.collapsed = collapsed;
    }

    public static boolean isAnimating(WeShopDetailPageView v) {
        return v.animating;
    }

    public static void setAnimating(WeShopDetailPageView v, boolean animating) {
        v.animating = animating;
    }

    public static ActionItem getBuyAction(WeShopDetailPageView v) {
        return v.detailPage.detail.buyAction;
    }

    /** The picked SKU's id, or 0 when the product has none. */
    public static long getSkuId(WeShopDetailPageView v) {
        // getSelectedItemPosition can return -1 when nothing is selected, and Math.max turns that
        // into index 0. Example: three SKUs and no selection gives the first SKU's id.
        return v.detailPage.detail.skus.size() == 0 ? 0 : ((DetailPage.Sku) v.detailPage.detail.skus.get(Math.max(v.spinner.getSelectedItemPosition(), 0))).skuId;
    }

    public static MyRange getCountPicker(WeShopDetailPageView v) {
        return v.countPicker;
    }

    public static TextView getTotalView(WeShopDetailPageView v) {
        return v.totalView;
    }

    public static double getUnitPrice(WeShopDetailPageView v) {
        return v.detailPage.detail.unitPrice;
    }

    public static Spinner getSpinner(WeShopDetailPageView v) {
        return v.spinner;
    }

    public static boolean isSpinnerVisible(WeShopDetailPageView v) {
        return v.spinner.getVisibility() == VISIBLE;
    }

    public static ImageView getFavoriteIcon(WeShopDetailPageView v) {
        return v.favoriteIcon;
    }

    /** The favourites strip's container. */
    public static View getFavoriteLayout(WeShopDetailPageView v) {
        return v.favoriteLayout;
    }

    public static GridView getPicListView(WeShopDetailPageView v) {
        return v.picListView;
    }

    public static DetailPicAdapter getPicAdapter(WeShopDetailPageView v) {
        return v.picAdapter;
    }

    public static void setPicAdapter(WeShopDetailPageView v, DetailPicAdapter adapter) {
        v.picAdapter = adapter;
    }

    public static View getMoreView(WeShopDetailPageView v) {
        return v.moreView;
    }

    /** Ends the heart's wait: the progress is gone and the heart takes taps again. */
    public static void resetFavoriteState(WeShopDetailPageView v) {
        // Works only by dismissing the progress dialog shared with load and showDetail.
        v.progressDialog.dismiss();
    }

    public static ListView getCommentListView(WeShopDetailPageView v) {
        return v.commentListView;
    }

    /** The comments' list; its container is the list itself. */
    public static View getCommentListLayout(WeShopDetailPageView v) {
        // Returns the same view as getCommentListView.
        return v.commentListView;
    }

    public static DetailCommentAdapter getCommentAdapter(WeShopDetailPageView v) {
        return v.commentAdapter;
    }

    public static void setCommentAdapter(WeShopDetailPageView v, DetailCommentAdapter adapter) {
        v.commentAdapter = adapter;
    }

    public static View getEmptyLayout(WeShopDetailPageView v) {
        return v.emptyLayout;
    }

    public static TextView getEmptyText(WeShopDetailPageView v) {
        return v.emptyText;
    }

    public static EditText getCommentEditText(WeShopDetailPageView v) {
        return v.commentEditText;
    }

    public static String getReplyPrefix(WeShopDetailPageView v) {
        return v.replyPrefix;
    }

    public static void setReplyPrefix(WeShopDetailPageView v, String prefix) {
        v.replyPrefix = prefix;
    }

    public static long getReplyCommentId(WeShopDetailPageView v) {
        return v.replyCommentId;
    }

    public static void setReplyCommentId(WeShopDetailPageView v, long id) {
        v.replyCommentId = id;
    }

    public static long getReplyUserId(WeShopDetailPageView v) {
        return v.replyUserId;
    }

    public static void setReplyUserId(WeShopDetailPageView v, long id) {
        v.replyUserId = id;
    }

    /** The shop logo. */
    public static ImageView getShopLogo(WeShopDetailPageView v) {
        return v.shopLogo;
    }
}
