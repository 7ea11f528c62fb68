/*
 * Builds a grid of three share targets from the opening intent. The action item and three text
 * extras are read once in onCreate, with missing texts turned into "". ShareItemClickListener
 * handles a pick. This activity's progress dialog, sharing flag, server result and main-thread
 * handler are read and written only through the static accessors.
 */
package cn.zhui.client2060256;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionItem;
import unnamed.ActionSection;
import unnamed.ProgressDialog2;
import unnamed.ShareAdapter;
import unnamed.ShareDialogClickListener;
import unnamed.ShareItem;
import unnamed.ShareItemClickListener;

/**
 * Share targets for an action ("ActionItem", with "Title", "ImageURL", "Description"): WeChat
 * friends (1), WeChat moments (2) and this app's feed (3). A pick tells the server (ShareTask),
 * which answers with the form that the share continues in.
 */
public class ShareActivity extends Activity {

    /**
     * The order of adding fixes each target's place in the grid. This same list is handed to the
     * adapter and returned by getItems.
     */
    private final List items = new ArrayList();
    private ProgressDialog2 progressDialog;
    /**
     * False until setSharing changes it.
     */
    private boolean sharing;
    private ActionItem actionItem;
    private String title;
    private String image;
    private String description;
    /**
     * Null until setResult stores a value.
     */
    private ActionSection result;
    /**
     * Bound to the main looper, so runnables posted from worker threads run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.share);
        // Null when the intent carries no "ActionItem" extra.
        actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        // extra() maps a missing extra to "", so these three fields are never null.
        title = extra("Title");
        image = extra("ImageURL");
        description = extra("Description");
        // The last argument is the target code: 1, 2 and 3 follow the order in the class comment.
        items.add(new ShareItem(this, R.drawable.share_wechat, getString(R.string.share_wechat), 1));
        items.add(new ShareItem(this, R.drawable.share_moments, getString(R.string.share_moments), 2));
        items.add(new ShareItem(this, R.drawable.share_site, getString(R.string.share_site), 3));
        // The layout must be set before findViewById, or the grid lookup returns null.
        setContentView(R.layout.share);
        GridView grid = (GridView) findViewById(R.id.share_grid);
        grid.setAdapter(new ShareAdapter(this, this, items));
        grid.setOnItemClickListener(new ShareItemClickListener(this));
    }

    private String extra(String name) {
        String value = getIntent().getStringExtra(name);
        return value == null ? "" : value;
    }

    /** Shows message with an OK button. */
    public static void showMessage(ShareActivity activity, Context context, String message) {
        // The listener gets the activity itself, while the dialog is built on the given context,
        // which may be a different one.
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(R.string.msg_yes, new ShareDialogClickListener(activity)).show();
    }

    public static List getItems(ShareActivity a) {
        return a.items;
    }

    public static ProgressDialog2 getProgressDialog(ShareActivity a) {
        return a.progressDialog;
    }

    public static void setProgressDialog(ShareActivity a, ProgressDialog2 dialog) {
        a.progressDialog = dialog;
    }

    public static boolean isSharing(ShareActivity a) {
        return a.sharing;
    }

    public static void setSharing(ShareActivity a, boolean sharing) {
        a.sharing = sharing;
    }

    public static ActionItem getActionItem(ShareActivity a) {
        return a.actionItem;
    }

    public static String getShareTitle(ShareActivity a) {
        return a.title;
    }

    public static String getShareImage(ShareActivity a) {
        return a.image;
    }

    public static String getShareDescription(ShareActivity a) {
        return a.description;
    }

    public static ActionSection getResult(ShareActivity a) {
        return a.result;
    }

    public static void setResult(ShareActivity a, ActionSection result) {
        a.result = result;
    }

    public static Handler getHandler(ShareActivity a) {
        return a.handler;
    }
}
