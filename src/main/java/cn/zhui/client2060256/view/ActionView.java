/*
 * A scrolling action form built from an ActionSection. show binds a form already in hand. load
 * fetches one on a worker thread, then posts either bind or, for a failed status, the status
 * dialog. Send copies the user's input into the form and starts ActionViewRunner on a new thread
 * behind the progress dialog. setResult and onActionComplete let other classes report back, and
 * the main-looper handler carries their work onto the UI thread.
 */
package cn.zhui.client2060256.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;

import unnamed.ActionCharCounterWatcher;
import unnamed.ActionCheckLayout;
import unnamed.ActionDialogClickListener;
import unnamed.ActionDispatcher;
import unnamed.ActionEditLayout;
import unnamed.ActionGroup2;
import unnamed.ActionImageClickListener;
import unnamed.ActionImageLayout;
import unnamed.ActionItem;
import unnamed.ActionItemClickListener;
import unnamed.ActionLabelPair;
import unnamed.ActionSection;
import unnamed.ActionViewRunner;
import unnamed.Api;
import unnamed.ImageUrlBuilder;
import unnamed.ProgressDialog2;
import unnamed.WeChatShareTask;

/**
 * An action form (action 3): a text of up to 140 characters with Send, maybe a check box, a
 * picture, name/value rows and sections that open actions. It comes loaded from a share
 * ("ApiFormShowList", "ShareType") or loads the form that the action's param names. Send runs the
 * form's action on the server; a share to WeChat (ShareType 1 friends, 2 moments) then hands
 * WeChat the page.
 */
public class ActionView extends FrameLayout {

    /**
     * Bound to the main looper, so posts from the load thread and from onActionComplete run on the
     * UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    private BaseActivity activity;
    private ActionItem actionItem;
    private ActionSection data;
    private ActionSection result;
    private int shareType;
    private boolean loading;
    private ProgressDialog2 progressDialog;
    /**
     * The getters below hand out this same runner for Retry and load-more as well as Send.
     */
    private final ActionViewRunner runner = new ActionViewRunner(this);
    private final LinearLayout rows;
    private ActionEditLayout edit;
    private ActionCheckLayout check;

    public ActionView(Context context) {
        super(context);
        ScrollView scroll = new ScrollView(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows form, which a share of type shareType (0: none) brought. */
    public void show(BaseActivity activity, ActionItem item, ActionSection form, int shareType) {
        this.activity = activity;
        actionItem = item;
        // A share type of zero means onActionComplete hands nothing to WeChat.
        this.shareType = shareType;
        progressDialog = ProgressDialog2.create(activity);
        // Binds at once on the caller's thread; no request is made.
        bind(form);
    }

    /** Loads the form that item's param names. */
    public void load(BaseActivity activity, ActionItem item) {
        this.activity = activity;
        actionItem = item;
        progressDialog = ProgressDialog2.create(activity);
        progressDialog.show();
        new Thread(() -> {
            try {
                ActionSection form = Api.loadActionForm(activity, item.actionParam);
                // The dialog is dismissed before the result is posted, on success and on failure
                // alike.
                progressDialog.dismiss();
                handler.post(() -> {
                    // A failed status shows its actions in a dialog instead of the form.
                    if (form.status.success)
                        bind(form);
                    else
                        showActionResult(form.status);
                });
            } catch (Exception e) {
                progressDialog.dismiss();
                // Any failure shows only the exception's message as a long toast, and the form
                // stays empty.
                handler.post(() -> Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show());
            }
        }).start();
    }

    private void bind(ActionSection form) {
        data = form;
        if (!form.title.equals(""))
            activity.setActionBarTitle(form.title);
        for (Object field : form.fields) {
            // Each field is a pair of strings, name then value, shown as one "name: value" row
            // above the text box.
            ActionLabelPair pair = new ActionLabelPair(this, ((String[]) field)[0], ((String[]) field)[1]);
            TextView row = new TextView(activity);
            row.setText(pair.name + ": " + pair.value);
            rows.addView(row);
        }
        edit = new ActionEditLayout(this, activity);
        // The counter is attached before the text is set, so the form's starting text is counted
        // too.
        edit.editText.addTextChangedListener(new ActionCharCounterWatcher(this, edit));
        edit.editText.setText(form.text);
        edit.button.setOnClickListener(v -> send());
        rows.addView(edit);
        // The check box exists only for a non-empty checkText; send treats its absence as
        // unchecked.
        if (!form.checkText.equals("")) {
            check = new ActionCheckLayout(this, activity);
            check.checkBox.setText(form.checkText);
            check.checkBox.setChecked(form.checked);
            rows.addView(check);
        }
        if (form.image != null) {
            ActionImageLayout image = new ActionImageLayout(this, activity);
            // The picture is a square a third of the screen wide: 1080 px gives 360 px. That size
            // is used for the URL, the load and the target size.
            int size = activity.screenWidth / 3;
            activity.imageLoader.loadImageWithBitmap(activity, ImageUrlBuilder.build(activity, form.image.sourceId, size, size), image.image,
                    activity.defaultImage, size, size, null, 0);
            // Tapping the picture and tapping its button both open the same image, through
            // listeners built alike.
            image.image.setOnClickListener(new ActionImageClickListener(this, form.image));
            image.button.setOnClickListener(new ActionImageClickListener(this, form.image));
            rows.addView(image);
        }
        for (Object section : form.sections) {
            TextView row = new TextView(activity);
            // Every section row shares one id, and each row's listener carries its own section.
            row.setId(R.id.action_section);
            row.setText(((ActionSection) section).title);
            row.setPadding(0, 24, 0, 24);
            row.setOnClickListener(new ActionItemClickListener(this, (ActionSection) section));
            rows.addView(row);
        }
    }

    /** Runs the form's action with the user's text and check. */
    private void send() {
        // The form's text and check are updated in place before the runner starts on its thread.
        data.text = edit.editText.getText().toString();
        data.checked = check != null && check.checkBox.isChecked();
        progressDialog.show();
        new Thread(runner).start();
    }

    /** Shows a status that was not a success: its actions, Retry (unless all is loaded) and Close. */
    public void showActionResult(ActionGroup2 status) {
        // The labels are one per action, then Retry unless all is loaded, then Close. Two actions
        // give four labels, with Retry at 2 and Close at 3. With all loaded there are three, and
        // Close is at 2.
        int count = status.items.size() + (status.allLoaded ? 1 : 2);
        CharSequence[] labels = new CharSequence[count];
        for (int i = 0; i < status.items.size(); i++)
            labels[i] = ((ActionItem) status.items.get(i)).title;
        if (!status.allLoaded)
            labels[status.items.size()] = activity.getString(R.string.default_retry);
        labels[count - 1] = activity.getString(R.string.default_close);
        new AlertDialog.Builder(activity).setTitle(status.message).setItems(labels, new ActionDialogClickListener(this, status, labels)).show();
    }

    /** The action succeeded: a WeChat share hands WeChat the page; the form closes. From any thread. */
    public static void onActionComplete(ActionView v) {
        v.handler.post(() -> {
            // Only share types 1 and 2 go to WeChat, and type 2 sets the moments flag. A form
            // without an image sends an empty image URL; otherwise a 100×100 one is sent.
            if (v.shareType == 1 || v.shareType == 2)
                new WeChatShareTask(v.data.image == null ? "" : ImageUrlBuilder.build(v.activity, v.data.image.sourceId, 100, 100),
                        v.data.linkUrl, v.data.text, v.data.title, v.shareType == 2).execute();
            // result must have been set through setResult before this runs. Its message is
            // toasted, and the screen closes whether or not a share was started.
            Toast.makeText(v.activity, v.result.status.message, Toast.LENGTH_SHORT).show();
            v.activity.finish();
        });
    }

    /** Opens item of a section, for zid. */
    public static void openAction(ActionView v, Activity activity, ActionItem item, int zid) {
        // The section's zid is written into the item before dispatch, and no result handler is
        // passed.
        item.zid = zid;
        ActionDispatcher.dispatch(activity, item, null);
    }

    public static Activity getActivity(ActionView v) {
        return v.activity;
    }

    public static ProgressDialog getProgressDialog(ActionView v) {
        return v.progressDialog;
    }

    public static ActionSection getActionData(ActionView v) {
        return v.data;
    }

    public static ActionSection getActionResult(ActionView v) {
        return v.result;
    }

    public static void setResult(ActionView v, ActionSection result) {
        v.result = result;
    }

    public static ActionItem getActionItem(ActionView v) {
        return v.actionItem;
    }

    public static void setLoading(ActionView v, Boolean loading) {
        v.loading = loading;
    }

    public static Runnable getRetryRunnable(ActionView v) {
        // Retry and load-more both rerun the same runner as Send.
        return v.runner;
    }

    public static Runnable getLoadMoreRunnable(ActionView v) {
        return v.runner;
    }
}
