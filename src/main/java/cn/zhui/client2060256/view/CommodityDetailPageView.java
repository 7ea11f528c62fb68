/*
 * Runs a pull-to-refresh commodity page whose state the loader and binder classes reach through
 * public static accessors, since each is built with a reference to this view. load inflates the
 * layout, builds the progress dialog and starts HtmlLoader on a background thread. Parsed content
 * comes back through setUI, which binds it on the main thread with DetailBinder. A failed status
 * comes back through showActionDialog, which closes the progress and the pull spinner before
 * listing the choices. load must run first: it sets the activity, the refresh layout and the
 * progress dialog. The other entry points all use them.
 */
package cn.zhui.client2060256.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.component.RefreshLayout;

import unnamed.ActionGroup2;
import unnamed.ActionItem;
import unnamed.Callback;
import unnamed.ChoiceDialogListener;
import unnamed.DetailBinder;
import unnamed.DetailData;
import unnamed.DetailResponse;
import unnamed.HtmlLoader;
import unnamed.ProgressDialog2;
import unnamed.RefreshCallback;
import unnamed.ReloadCallback;

/**
 * The commodity page (action 201): the server's detail content (Url = the item's module, Id = its
 * source id) shown as picture, texts, buttons, group and extra blocks and thumbnails. A pull loads
 * it again; a failed status offers its actions and a retry, a failed load Retry and Exit.
 */
public class CommodityDetailPageView extends FrameLayout {

    private BaseActivity activity;
    private ActionItem actionItem;
    private DetailResponse response;
    /**
     * Cleared by showActionDialog; other classes read and change it only through isLoading and
     * setLoading.
     */
    private boolean loading;
    private ProgressDialog2 progressDialog;
    /**
     * Bound to the main looper, so setUI can be called from the load thread and still reach the
     * views safely.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * One loader for the view's whole life: load and reload each start a new thread running this
     * same instance.
     */
    private final HtmlLoader loadTask = new HtmlLoader(this);
    private final Callback refreshCallback = new RefreshCallback(this);
    private RefreshLayout refreshLayout;
    /**
     * Null until other classes fill them in through the static setters below.
     */
    private ActionItem primaryAction, groupAction, optionAction, extraAction;
    private String[] pictures;
    private ArrayList thumbnails;

    public CommodityDetailPageView(Context context) {
        super(context);
    }

    public void load(BaseActivity activity, ActionItem item) {
        this.activity = activity;
        actionItem = item;
        // Inflated with no parent and hidden at first, so the empty layout is not seen while the
        // first load runs.
        View page = inflate(activity, R.layout.commodity_detail, null);
        page.setVisibility(INVISIBLE);
        refreshLayout = new RefreshLayout(activity, page);
        refreshLayout.setLoadCallback(new ReloadCallback(this));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Back from a screen that the page opened, the page shows its status again.
        activity.activityResultCallback = (request, result, data) -> refreshCallback.call();
        // Created only here, so showActionDialog and getProgressDialog have no dialog until load
        // has run.
        progressDialog = ProgressDialog2.create(activity);
        progressDialog.show();
        // The load runs off the main thread; the progress dialog stays up until something
        // dismisses it.
        new Thread(loadTask).start();
    }

    /** Reads the content and binds it on the UI thread; any thread may call it. */
    public void setUI(BaseActivity activity, String content) {
        // If parsing fails, the error is only logged and data stays null. DetailBinder then still
        // runs, given null.
        DetailData data = null;
        try {
            data = new DetailData(content);
        } catch (Exception e) {
            unnamed.Logger.debug("ZhuiDebug", "commodity content: " + e);
        }
        final DetailData bound = data;
        // Views may be touched only on the main thread, so the spinner, the visibility change and
        // the binding are all posted through uiHandler.
        uiHandler.post(() -> {
            refreshLayout.onRefreshComplete();
            // The refresh layout's second child is made visible whether or not the parse
            // succeeded.
            refreshLayout.getChildAt(1).setVisibility(VISIBLE);
            new DetailBinder(this, bound, activity).run();
        });
    }

    /** Offers the status's actions and, unless the status says all is loaded, a retry. */
    public void showActionDialog(Context context, ActionGroup2 status) {
        // Clears the progress dialog from load and any pull spinner before asking the user
        // anything.
        progressDialog.dismiss();
        loading = false;
        refreshLayout.onRefreshComplete();
        // There is one slot for each action, plus one for Retry when more remains. For example, 2
        // actions with allLoaded false give 3 titles, with Retry at index 2. With allLoaded true,
        // the same group gives 2 titles.
        int count = status.items.size() + (status.allLoaded ? 0 : 1);
        CharSequence[] titles = new CharSequence[count];
        for (int i = 0; i < status.items.size(); i++)
            titles[i] = ((ActionItem) status.items.get(i)).title;
        if (!status.allLoaded)
            titles[status.items.size()] = context.getString(R.string.default_retry);
        // Indexes 0 to items.size()-1 match status.items in order. Retry, when present, sits right
        // after them.
        new AlertDialog.Builder(context).setTitle(status.message).setItems(titles, new ChoiceDialogListener(this, status, context, titles)).show();
    }

    /** Loads the page again (a pull on it). */
    public static void reload(CommodityDetailPageView v, BaseActivity activity) {
        // Unlike load, this shows no progress dialog and rebuilds no views; it only starts another
        // thread on the shared loadTask.
        new Thread(v.loadTask).start();
    }

    /**
     * Each accessor reads or writes one private field. This lets the helper classes built with
     * this view share its state.
     */
    public static BaseActivity getActivity(CommodityDetailPageView v) {
        return v.activity;
    }

    public static ActionItem getActionItem(CommodityDetailPageView v) {
        return v.actionItem;
    }

    public static DetailResponse getResponse(CommodityDetailPageView v) {
        return v.response;
    }

    /**
     * Holds the response for later readers; getResponse returns it unchanged.
     */
    public static void setResponse(CommodityDetailPageView v, DetailResponse response) {
        v.response = response;
    }

    public static Runnable getLoadTask(CommodityDetailPageView v) {
        return v.loadTask;
    }

    public static ProgressDialog2 getProgressDialog(CommodityDetailPageView v) {
        return v.progressDialog;
    }

    public static Handler getUiHandler(CommodityDetailPageView v) {
        return v.uiHandler;
    }

    public static boolean isLoading(CommodityDetailPageView v) {
        return v.loading;
    }

    public static void setLoading(CommodityDetailPageView v, boolean loading) {
        v.loading = loading;
    }

    public static ActionItem getPrimaryAction(CommodityDetailPageView v) {
        return v.primaryAction;
    }

    public static void setPrimaryAction(CommodityDetailPageView v, ActionItem action) {
        v.primaryAction = action;
    }

    public static ActionItem getGroupAction(CommodityDetailPageView v) {
        return v.groupAction;
    }

    public static void setGroupAction(CommodityDetailPageView v, ActionItem action) {
        v.groupAction = action;
    }

    public static ActionItem getOptionAction(CommodityDetailPageView v) {
        return v.optionAction;
    }

    public static void setOptionAction(CommodityDetailPageView v, ActionItem action) {
        v.optionAction = action;
    }

    public static ActionItem getExtraAction(CommodityDetailPageView v) {
        return v.extraAction;
    }

    public static void setExtraAction(CommodityDetailPageView v, ActionItem action) {
        v.extraAction = action;
    }

    public static String[] getPictures(CommodityDetailPageView v) {
        return v.pictures;
    }

    public static void setPictures(CommodityDetailPageView v, String[] pictures) {
        v.pictures = pictures;
    }

    public static ArrayList getThumbnails(CommodityDetailPageView v) {
        return v.thumbnails;
    }

    public static void setThumbnails(CommodityDetailPageView v, ArrayList thumbnails) {
        v.thumbnails = thumbnails;
    }

    /**
     * Searches only this view's own tree, so before load adds the page every getter below returns
     * null.
     */
    private static View view(CommodityDetailPageView v, int id) {
        return v.findViewById(id);
    }

    public static ImageView getPictureView(CommodityDetailPageView v) {
        return (ImageView) view(v, R.id.commodity_picture);
    }

    public static ImageView getShareButton(CommodityDetailPageView v) {
        return (ImageView) view(v, R.id.commodity_share);
    }

    public static TextView getTitleView(CommodityDetailPageView v) {
        return (TextView) view(v, R.id.commodity_title);
    }

    public static TextView getSubtitleView(CommodityDetailPageView v) {
        return (TextView) view(v, R.id.commodity_subtitle);
    }

    public static TextView getSummaryView(CommodityDetailPageView v) {
        return (TextView) view(v, R.id.commodity_summary);
    }

    public static TextView getStrikeThroughView(CommodityDetailPageView v) {
        return (TextView) view(v, R.id.commodity_strike);
    }

    public static TextView getExtraTextView(CommodityDetailPageView v) {
        return (TextView) view(v, R.id.commodity_extra_text);
    }

    public static TextView getRemarkView(CommodityDetailPageView v) {
        return (TextView) view(v, R.id.commodity_remark);
    }

    public static TextView getNoteView(CommodityDetailPageView v) {
        return (TextView) view(v, R.id.commodity_note);
    }

    public static View getPrimaryButton(CommodityDetailPageView v) {
        return view(v, R.id.commodity_primary);
    }

    public static TextView getPrimaryButtonText(CommodityDetailPageView v) {
        return (TextView) view(v, R.id.commodity_primary_text);
    }

    public static View getOptionButton(CommodityDetailPageView v) {
        return view(v, R.id.commodity_option);
    }

    public static TextView getOptionButtonText(CommodityDetailPageView v) {
        return (TextView) view(v, R.id.commodity_option_text);
    }

    public static View getGroupLayout(CommodityDetailPageView v) {
        return view(v, R.id.commodity_group);
    }

    public static TextView getGroupTitleView(CommodityDetailPageView v) {
        return (TextView) view(v, R.id.commodity_group_title);
    }

    public static TextView getGroupInfoView(CommodityDetailPageView v) {
        return (TextView) view(v, R.id.commodity_group_info);
    }

    public static TextView getGroupExtraView(CommodityDetailPageView v) {
        return (TextView) view(v, R.id.commodity_group_extra);
    }

    public static View getExtraLayout(CommodityDetailPageView v) {
        return view(v, R.id.commodity_extra);
    }

    /**
     * Uses the same id as getExtraLayout, so both getters return the same view.
     */
    public static View getExtraClickView(CommodityDetailPageView v) {
        return view(v, R.id.commodity_extra);
    }

    public static ImageView getExtraImageView(CommodityDetailPageView v) {
        return (ImageView) view(v, R.id.commodity_extra_image);
    }

    public static ImageView getExtraIconView(CommodityDetailPageView v) {
        return (ImageView) view(v, R.id.commodity_extra_icon);
    }

    public static TextView getExtraTitleView(CommodityDetailPageView v) {
        return (TextView) view(v, R.id.commodity_extra_title);
    }

    public static View getThumbnailLayout(CommodityDetailPageView v) {
        return view(v, R.id.commodity_thumbs);
    }

    /**
     * The cast throws ClassCastException unless the layout makes commodity_thumb_list an
     * AdapterView subclass.
     */
    public static AdapterView getThumbnailList(CommodityDetailPageView v) {
        return (AdapterView) view(v, R.id.commodity_thumb_list);
    }
}
