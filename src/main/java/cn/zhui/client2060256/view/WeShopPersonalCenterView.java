/*
 * Shows a user's homepage and a download block that loads in the background. init stores the
 * user's uid in the shared state, fills the name, avatar and entry list, and starts refresh.
 * refresh shows the spinner, runs PersonalCenterLoader on a new thread and then posts
 * PersonalCenterHider to the handler. When an entry sets actionPending, the next regained window
 * focus posts a refresher, so the block loads again once.
 */
package cn.zhui.client2060256.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;

import unnamed.ActionItem;
import unnamed.HomePageResult;
import unnamed.ImageUrlBuilder;
import unnamed.ImageUtils;
import unnamed.PersonalCenterHider;
import unnamed.PersonalCenterHolder;
import unnamed.PersonalCenterLoader;
import unnamed.PersonalCenterRefresher;

/**
 * A user's homepage (action 200009, loaded by LoadHomePageTask): the user, the entries of the page,
 * each opening its action, and the app download that the page offers. Back from an entry's
 * action, the download block loads again.
 */
public class WeShopPersonalCenterView extends LinearLayout {

    /** The download block's state: the user whose page it is, and what was loaded. */
    public static final class CenterState {
        /**
         * Holds the uid, which init sets before the first load.
         */
        public final Params params = new Params();
        public boolean loaded;
        public int count;
        public String value;
    }

    public static final class Params {
        public String id;
    }

    private BaseActivity activity;
    private final CenterState state = new CenterState();
    /**
     * Uses the looper of the thread that builds the view, normally the main thread, so the posted
     * hider and refresher run there.
     */
    private final Handler handler = new Handler();
    private TextView statusView;
    private TextView actionView;
    private View progressView;
    private boolean actionPending;

    public WeShopPersonalCenterView(Context context) {
        super(context);
    }

    public void init(BaseActivity activity, ActionItem action, HomePageResult homePage) {
        this.activity = activity;
        state.params.id = homePage.user.uid;
        inflate(activity, R.layout.weshop_homepage, this);
        ((TextView) findViewById(R.id.home_name)).setText(homePage.user.name);
        // 70 dp converted to pixels, used for both the requested image size and the view size.
        int size = ImageUtils.dpToPxFloat(activity, 70F);
        activity.imageLoader.loadImage(activity, ImageUrlBuilder.build(activity, homePage.user.avatarUrl, size, size), (ImageView) findViewById(R.id.home_avatar), size, size, null, 0);
        statusView = (TextView) findViewById(R.id.home_status);
        actionView = (TextView) findViewById(R.id.home_action);
        progressView = findViewById(R.id.home_progress);
        actionView.setOnClickListener(v -> {
            // A tap does nothing until a load has stored a value, which is opened as a URI with
            // ACTION_VIEW.
            if (state.value != null)
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(state.value)));
        });
        ((ListView) findViewById(R.id.home_list)).setAdapter(new PersonalCenterHolder(activity, this, homePage.items));
        // The first load of the download block.
        refresh(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flag is cleared before posting, so one pending action gives one reload, not one per
        // focus change.
        if (hasFocus && actionPending) {
            actionPending = false;
            handler.post(new PersonalCenterRefresher(this));
        }
    }

    /** Loads the download block again; the spinner shows meanwhile. */
    public static void refresh(WeShopPersonalCenterView view) {
        view.progressView.setVisibility(View.VISIBLE);
        new Thread(() -> {
            // The loader runs to its end on this thread, and only then is the hider posted, so the
            // spinner stays visible for the whole load.
            new PersonalCenterLoader(view).run();
            view.handler.post(new PersonalCenterHider(view));
        }).start();
    }

    public static BaseActivity getHostActivity(WeShopPersonalCenterView view) {
        return view.activity;
    }

    public static CenterState getCenterState(WeShopPersonalCenterView view) {
        return view.state;
    }

    public static Handler getUiHandler(WeShopPersonalCenterView view) {
        return view.handler;
    }

    public static TextView getStatusView(WeShopPersonalCenterView view) {
        return view.statusView;
    }

    public static TextView getActionView(WeShopPersonalCenterView view) {
        return view.actionView;
    }

    public static View getProgressView(WeShopPersonalCenterView view) {
        return view.progressView;
    }

    /** An entry's action was opened: the block loads again when the page is back in sight. */
    public static void setActionPending(WeShopPersonalCenterView view, boolean pending) {
        view.actionPending = pending;
    }
}
