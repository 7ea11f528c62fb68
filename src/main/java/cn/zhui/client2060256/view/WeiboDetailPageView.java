/*
 * Shows one post inside a pull-to-refresh wrapper and holds the state that helper classes in
 * another package share through public static accessors. load stores the activity and request,
 * makes the progress dialog and calls reload, which clears both comment adapters, resets their
 * page counters and runs loadTask on a new thread. Results come back through showDetail, which
 * posts the binding work to the main-thread handler. Failures come back through handleResult,
 * which clears the loading flag and offers the status's actions in a dialog. Pulling the page down
 * runs refreshCallback.
 */
package cn.zhui.client2060256.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.component.RefreshLayout;

import unnamed.ActionChoiceListener;
import unnamed.ActionDispatcher;
import unnamed.ActionGroup2;
import unnamed.ActionItem;
import unnamed.Callback;
import unnamed.CommentAdapter;
import unnamed.DescriptionPart;
import unnamed.DetailPageBinder;
import unnamed.DetailPageData;
import unnamed.HtmlLoadRunnable;
import unnamed.ItemInfo;
import unnamed.LoadCallback;
import unnamed.ProgressDialog2;
import unnamed.WeiboDetail;
import unnamed.WeiboDetailCallback;
import unnamed.WeiboDetailLoadCallback;
import unnamed.WeiboDetailLoader;

/**
 * A post (action 11 by sourceId): its writer, text, picture or quoted post, and its two comment
 * lists as tabs (primary: comments, secondary: forwards), each loading more at its last row; Reply,
 * Forward and Share below. Pulled down, it loads the post again.
 */
public class WeiboDetailPageView extends FrameLayout {

    private BaseActivity activity;
    private ActionItem request;
    /**
     * Bound to the main looper so that loader threads can hand UI work to it; showDetail posts
     * through it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressDialog2 progressDialog;
    /**
     * Only setLoading and showActionDialog write this flag; reload neither reads nor sets it.
     */
    private boolean loading;
    /**
     * Both runnables are made once and hold this view; reload starts loadTask on a fresh Thread
     * each time.
     */
    private final HtmlLoadRunnable loadTask = new HtmlLoadRunnable(this);
    private final WeiboDetailLoader loadMoreTask = new WeiboDetailLoader(this);
    private final Callback infoCallback = new WeiboDetailCallback(this);
    private final LoadCallback refreshCallback = new WeiboDetailLoadCallback(this);
    private ItemInfo detailInfo;
    private WeiboDetail detail;
    /**
     * Starts on the primary list, and reload does not reset it, so a reloaded post keeps the tab
     * last chosen.
     */
    private byte listMode = 1;
    /**
     * Page counters for the two lists; reload puts both back to 2, the value they start with here.
     */
    private int firstTabPage = 2;
    private int secondTabPage = 2;
    private String nextPage;
    private CommentAdapter primaryAdapter;
    private CommentAdapter secondaryAdapter;
    private final RefreshLayout refreshLayout;
    private final View page;

    public WeiboDetailPageView(Context context) {
        super(context);
        // Inflated without a parent and handed to the RefreshLayout; this frame holds only that
        // RefreshLayout, filling it.
        page = LayoutInflater.from(context).inflate(R.layout.weibo_detail, null);
        refreshLayout = new RefreshLayout(context, page);
        // onRefreshComplete runs right after onLoad returns, without waiting for any work that
        // onLoad hands off.
        refreshLayout.setLoadCallback(() -> {
            refreshCallback.onLoad();
            refreshLayout.onRefreshComplete();
        });
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Loads the post that item names by its sourceId. */
    public void load(BaseActivity activity, ActionItem item) {
        this.activity = activity;
        request = item;
        // The dialog must exist before reload, which shows it; a second load makes a new dialog
        // and drops the reference to the old one.
        progressDialog = ProgressDialog2.create(activity);
        reload(this, activity);
    }

    /** Ends a failed load and offers the status's actions, Retry (unless all is loaded) and Close. */
    public void handleResult(BaseActivity act, ActionGroup2 status) {
        showActionDialog(act, status);
    }

    /**
     * Labels are the status items in order, then Retry unless allLoaded, then Close last. With 3
     * items and allLoaded false, count is 5: indexes 0 to 2 are items, 3 is Retry and 4 is Close.
     * With allLoaded true, count is 4 and Close sits at 3. The labels go to ActionChoiceListener
     * with the status, so these positions must keep this order.
     */
    public void showActionDialog(BaseActivity act, ActionGroup2 status) {
        // The load is over once this runs, so the flag is cleared and the spinner hidden before
        // the choice dialog opens.
        loading = false;
        progressDialog.dismiss();
        int count = status.items.size() + (status.allLoaded ? 1 : 2);
        CharSequence[] labels = new CharSequence[count];
        for (int i = 0; i < status.items.size(); i++)
            labels[i] = ((ActionItem) status.items.get(i)).title;
        if (!status.allLoaded)
            labels[status.items.size()] = act.getString(R.string.default_retry);
        labels[count - 1] = act.getString(R.string.default_close);
        new AlertDialog.Builder(act).setTitle(status.message).setItems(labels, new ActionChoiceListener(this, status, act, labels)).show();
    }

    /** Makes the list inside the scrolling page as tall as all its rows. */
    public void setListViewHeightBasedOnChildren(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // With no adapter, the list keeps the height it already has.
        if (adapter == null)
            return;
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh, with no recycled view, and measured unbounded, so its full
            // natural height is counted.
            View row = adapter.getView(i, null, list);
            row.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height += row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = list.getLayoutParams();
        // Dividers sit only between rows: three rows of 40 px with a 2 px divider give 120 + 2 × 2
        // = 124. With no rows, max keeps the divider term at 0 and the height is 0.
        params.height = height + list.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        list.setLayoutParams(params);
    }

    /** Shows the loaded post, from any thread. */
    public static void showDetail(WeiboDetailPageView v, BaseActivity act, DetailPageData data) {
        // detailInfo is read on the calling thread, so it must be set before this call; an empty
        // status message posts nothing more.
        v.handler.post(new DetailPageBinder(v, data, act));
        if (!v.detailInfo.status.message.equals(""))
            v.handler.post(() -> v.infoCallback.call());
    }

    /** The text of parts; a part with an action is a link that opens it. */
    public static void bindContent(WeiboDetailPageView v, List<DescriptionPart> parts, TextView view) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        boolean links = false;
        for (DescriptionPart part : parts) {
            // Taken before the append so that the span covers exactly this part's text;
            // EXCLUSIVE_EXCLUSIVE keeps its ends from growing.
            int start = text.length();
            text.append(part.text);
            if (part.action != null) {
                final ActionItem action = part.action;
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // v.activity is read at tap time, so the activity of the latest load is
                        // the one used; no inner group is passed.
                        ActionDispatcher.dispatch(v.activity, action, null);
                    }
                }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                links = true;
            }
        }
        view.setText(text);
        // Clickable spans get no taps without LinkMovementMethod, so it is set whenever any part
        // has an action.
        if (links)
            view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Loads the post again, both lists from their first page. */
    public static void reload(WeiboDetailPageView v, BaseActivity act) {
        // Both adapters are dropped before the load thread starts, so the getters return null
        // until new lists are set.
        v.primaryAdapter = null;
        v.secondaryAdapter = null;
        v.firstTabPage = 2;
        v.secondTabPage = 2;
        // Needs load to have run, since the dialog is made there; it is shown before the thread
        // starts, so it stays up while loadTask runs.
        v.progressDialog.show();
        new Thread(v.loadTask).start();
    }

    /**
     * getActivity and getHostActivity return the same field, as do getDetailRequest and
     * getActionItem; all of them return null until load runs.
     */
    public static BaseActivity getActivity(WeiboDetailPageView v) {
        return v.activity;
    }

    public static BaseActivity getHostActivity(WeiboDetailPageView v) {
        return v.activity;
    }

    public static Handler getHandler(WeiboDetailPageView v) {
        return v.handler;
    }

    public static ProgressDialog2 getProgressDialog(WeiboDetailPageView v) {
        return v.progressDialog;
    }

    public static boolean isLoading(WeiboDetailPageView v) {
        return v.loading;
    }

    public static void setLoading(WeiboDetailPageView v, boolean loading) {
        v.loading = loading;
    }

    public static HtmlLoadRunnable getLoadTask(WeiboDetailPageView v) {
        return v.loadTask;
    }

    public static WeiboDetailLoader getLoadMoreTask(WeiboDetailPageView v) {
        return v.loadMoreTask;
    }

    public static ActionItem getDetailRequest(WeiboDetailPageView v) {
        return v.request;
    }

    public static ActionItem getActionItem(WeiboDetailPageView v) {
        return v.request;
    }

    public static String getWeiboId(WeiboDetailPageView v) {
        // Dereferences the request, so calling this before load throws a NullPointerException.
        return v.request.sourceId;
    }

    public static ItemInfo getDetailInfo(WeiboDetailPageView v) {
        return v.detailInfo;
    }

    public static void setDetailInfo(WeiboDetailPageView v, ItemInfo info) {
        v.detailInfo = info;
    }

    public static WeiboDetail getDetail(WeiboDetailPageView v) {
        return v.detail;
    }

    public static void setDetail(WeiboDetailPageView v, WeiboDetail detail) {
        v.detail = detail;
    }

    /** 1: the primary list (comments) shows; 2: the secondary one (forwards). */
    public static byte getListMode(WeiboDetailPageView v) {
        return v.listMode;
    }

    /**
     * Same field as getListMode; setListMode changes what both return.
     */
    public static byte getCurrentTab(WeiboDetailPageView v) {
        return v.listMode;
    }

    public static void setListMode(WeiboDetailPageView v, byte mode) {
        v.listMode = mode;
    }

    public static int getFirstTabPage(WeiboDetailPageView v) {
        return v.firstTabPage;
    }

    public static void setFirstTabPage(WeiboDetailPageView v, int page) {
        v.firstTabPage = page;
    }

    public static int getSecondTabPage(WeiboDetailPageView v) {
        return v.secondTabPage;
    }

    public static void setSecondTabPage(WeiboDetailPageView v, int page) {
        v.secondTabPage = page;
    }

    public static void setNextPage(WeiboDetailPageView v, String nextPage) {
        v.nextPage = nextPage;
    }

    public static CommentAdapter getPrimaryAdapter(WeiboDetailPageView v) {
        return v.primaryAdapter;
    }

    /**
     * Same field as getPrimaryAdapter, just as getSecondTabAdapter returns the same field as
     * getSecondaryAdapter.
     */
    public static CommentAdapter getFirstTabAdapter(WeiboDetailPageView v) {
        return v.primaryAdapter;
    }

    public static void setPrimaryAdapter(WeiboDetailPageView v, CommentAdapter adapter) {
        v.primaryAdapter = adapter;
    }

    public static CommentAdapter getSecondaryAdapter(WeiboDetailPageView v) {
        return v.secondaryAdapter;
    }

    public static CommentAdapter getSecondTabAdapter(WeiboDetailPageView v) {
        return v.secondaryAdapter;
    }

    public static void setSecondaryAdapter(WeiboDetailPageView v, CommentAdapter adapter) {
        v.secondaryAdapter = adapter;
    }

    public static ListView getListView(WeiboDetailPageView v) {
        // Each view getter searches the inflated page on every call and caches nothing; the casts
        // rely on the layout's ids naming these widget types.
        return (ListView) v.page.findViewById(R.id.wd_list);
    }

    public static TextView getPrimaryTabView(WeiboDetailPageView v) {
        return (TextView) v.page.findViewById(R.id.wd_primary_tab);
    }

    public static TextView getSecondaryTabView(WeiboDetailPageView v) {
        return (TextView) v.page.findViewById(R.id.wd_secondary_tab);
    }

    public static TextView getNameView(WeiboDetailPageView v) {
        return (TextView) v.page.findViewById(R.id.wd_name);
    }

    public static TextView getContentTextView(WeiboDetailPageView v) {
        return (TextView) v.page.findViewById(R.id.wd_content);
    }

    public static TextView getInfoView(WeiboDetailPageView v) {
        return (TextView) v.page.findViewById(R.id.wd_info);
    }

    public static TextView getQuotedNameView(WeiboDetailPageView v) {
        return (TextView) v.page.findViewById(R.id.wd_quoted_name);
    }

    public static TextView getQuotedContentView(WeiboDetailPageView v) {
        return (TextView) v.page.findViewById(R.id.wd_quoted_content);
    }

    public static TextView getQuotedPrimaryCountView(WeiboDetailPageView v) {
        return (TextView) v.page.findViewById(R.id.wd_quoted_primary_count);
    }

    public static TextView getQuotedSecondaryCountView(WeiboDetailPageView v) {
        return (TextView) v.page.findViewById(R.id.wd_quoted_secondary_count);
    }

    public static ImageView getAvatarView(WeiboDetailPageView v) {
        return (ImageView) v.page.findViewById(R.id.wd_avatar);
    }

    public static ImageView getPictureView(WeiboDetailPageView v) {
        return (ImageView) v.page.findViewById(R.id.wd_picture);
    }

    public static ImageView getQuotedPictureView(WeiboDetailPageView v) {
        return (ImageView) v.page.findViewById(R.id.wd_quoted_picture);
    }

    public static View getQuotedLayout(WeiboDetailPageView v) {
        return v.page.findViewById(R.id.wd_quoted);
    }

    public static View getReplyButton(WeiboDetailPageView v) {
        return v.page.findViewById(R.id.wd_reply);
    }

    public static View getReplyAltButton(WeiboDetailPageView v) {
        return v.page.findViewById(R.id.wd_reply_alt);
    }

    public static View getShareButton(WeiboDetailPageView v) {
        return v.page.findViewById(R.id.wd_share);
    }
}
