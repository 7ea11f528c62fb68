/*
 * Builds a review form in code and hands its behaviour to helper classes through static accessors.
 * load stores the activity and the action parameter, seeds the picture list, and registers the
 * activity-result, text-change, picture-click and submit handlers. It then fetches the title and
 * cover info on a background thread. The result is posted to the main-thread handler before any
 * widget is touched. A failure opens a dialog whose refresh button runs EvaluationRefreshCallback,
 * and whose other button runs EvaluationDialogDismissListener.
 */
package cn.zhui.client2060256.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;

import unnamed.ActionItem;
import unnamed.ActivityResultHandler;
import unnamed.Api;
import unnamed.CharCounterWatcher;
import unnamed.EvaluationDialogDismissListener;
import unnamed.EvaluationInit;
import unnamed.EvaluationPicAdapter;
import unnamed.EvaluationPicClickListener;
import unnamed.EvaluationRefreshCallback;
import unnamed.ImageItem;
import unnamed.PicGroup;
import unnamed.SubmitClickListener;

/**
 * A review of a product of an order (code 223; param e.g. "ItemId=1&OrderId=5"): a rating, a text
 * of up to 140 characters and pictures picked with the picture picker (code 200007) and uploaded
 * as they come. Submit finishes the order with it (WsOrderFinish), or with IsComment posts it as
 * the product's comment.
 */
public class WeShopEvaluationView extends ScrollView {

    /**
     * Set only in load and null until then, so loadInitData, the dialogs and getActivity all need
     * load to have run.
     */
    private BaseActivity activity;
    /**
     * Main-looper handler: the load thread posts its result here because views may only be changed
     * on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Both this field and orderParams receive the same action parameter in load; this one is what
     * loadInitData is called with.
     */
    private String initParam;
    private String orderParams;
    private final TextView titleText;
    private final RatingBar ratingBar;
    private final EditText commentEdit;
    private final TextView counterText;
    private final ImageView singlePicView;
    private final GridView picGrid;
    private final LinearLayout contentLayout;
    private final Button submit;
    private EvaluationPicAdapter picAdapter;
    /**
     * Replaced as a whole by the list from a successful load, and empty until then.
     */
    private ArrayList coverInfos = new ArrayList();
    /** The picked pictures (ImageItem); the last entry is the add cell, as the picker keeps it. */
    private ArrayList selectedPics = new ArrayList();
    /**
     * Final and never reassigned here; other classes reach and fill it through getUploadedPics.
     */
    private final ArrayList uploadedPics = new ArrayList();

    /**
     * Lays out, top to bottom: the title, a five-star rating in whole-star steps, the comment
     * field and the counter. Below them a RelativeLayout holds the add image, a hidden four-column
     * grid and the submit row.
     */
    public WeShopEvaluationView(Context context) {
        super(context);
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        titleText = new TextView(context);
        page.addView(titleText);
        ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        page.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        commentEdit = new EditText(context);
        commentEdit.setHint(R.string.evaluation_hint);
        page.addView(commentEdit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        counterText = new TextView(context);
        // The counter text carries a '#' placeholder, which is replaced by the 140 limit.
        counterText.setText(context.getString(R.string.input_char_count).replace("#", "140"));
        page.addView(counterText);
        RelativeLayout pictures = new RelativeLayout(context);
        singlePicView = new ImageView(context);
        // The id gives the BELOW rule for the submit row a target; without it the row would not be
        // placed under the image.
        singlePicView.setId(R.id.evaluation_add_pic);
        singlePicView.setImageResource(R.drawable.add_picture);
        singlePicView.setContentDescription(context.getString(R.string.add_picture));
        pictures.addView(singlePicView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        picGrid = new GridView(context);
        picGrid.setId(R.id.gv_img);
        picGrid.setNumColumns(4);
        // Starts hidden, so at first only the single add image shows in this area.
        picGrid.setVisibility(GONE);
        pictures.addView(picGrid, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dpToPx(context, 180)));
        contentLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams below = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        below.addRule(RelativeLayout.BELOW, R.id.evaluation_add_pic);
        submit = new Button(context);
        submit.setText(R.string.submit);
        contentLayout.addView(submit);
        pictures.addView(contentLayout, below);
        page.addView(pictures, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(page);
    }

    private static int dpToPx(Context context, int dp) {
        return unnamed.ImageUtils.dpToPxInt(context, dp);
    }

    /**
     * Must run once before the view is used. The activity is stored first because loadInitData
     * needs it for the request and its dialogs. A second call would add another placeholder and
     * stack another text watcher.
     */
    public void load(BaseActivity act, ActionItem item) {
        activity = act;
        initParam = item.actionParam;
        orderParams = item.actionParam;
        // Seeds the list with one placeholder item (id 0, empty path), so the list is not empty
        // once loaded.
        selectedPics.add(new ImageItem(0, ""));
        // Replaces whatever result callback the activity held before.
        act.activityResultCallback = new ActivityResultHandler(this);
        commentEdit.addTextChangedListener(new CharCounterWatcher(this));
        singlePicView.setOnClickListener(new EvaluationPicClickListener(this));
        submit.setOnClickListener(new SubmitClickListener(this, item));
        loadInitData(this, initParam);
    }

    /** Loads what the review is of; a failure offers to load again. */
    public static void loadInitData(WeShopEvaluationView v, String param) {
        // The request runs off the UI thread, and any exception is folded into a null result, so
        // both outcomes reach the same post.
        new Thread(() -> {
            EvaluationInit init;
            try {
                init = Api.loadEvaluation(v.activity, param);
            } catch (Exception e) {
                init = null;
            }
            // Copied into an effectively final local so the posted lambda can capture it.
            EvaluationInit result = init;
            v.mainHandler.post(() -> {
                // Success needs both a non-null result and a true status flag. A null result shows
                // the generic RequestFailed text; otherwise the dialog shows the server's own
                // message.
                if (result != null && result.status.success) {
                    v.titleText.setText(result.title);
                    v.coverInfos = result.coverInfos;
                } else {
                    new AlertDialog.Builder(v.activity).setIcon(R.drawable.alert).setTitle(R.string.notice)
                            .setMessage(result == null ? v.activity.getString(R.string.RequestFailed) : result.status.message)
                            .setPositiveButton(R.string.refresh, (dialog, which) -> new EvaluationRefreshCallback(v).call())
                            .setNegativeButton(R.string.msg_yes, new EvaluationDialogDismissListener(v)).show();
                }
            });
        }).start();
    }

    /**
     * An alert whose only button runs EvaluationDialogDismissListener, which is given this view.
     */
    public static void showMessage(WeShopEvaluationView v, BaseActivity act, String message) {
        new AlertDialog.Builder(act).setIcon(R.drawable.alert).setTitle(R.string.notice).setMessage(message)
                .setPositiveButton(R.string.msg_yes, new EvaluationDialogDismissListener(v)).show();
    }

    public static BaseActivity getActivity(WeShopEvaluationView v) {
        return v.activity;
    }

    public static Handler getMainHandler(WeShopEvaluationView v) {
        return v.mainHandler;
    }

    public static EditText getCommentEdit(WeShopEvaluationView v) {
        return v.commentEdit;
    }

    public static TextView getCounterText(WeShopEvaluationView v) {
        return v.counterText;
    }

    public static InputMethodManager getInputManager(WeShopEvaluationView v) {
        return (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * True once at least one star is set; with step size 1 the rating is a whole number from 0 to
     * 5.
     */
    public static boolean isRated(WeShopEvaluationView v) {
        return v.ratingBar.getRating() > 0;
    }

    /** The uploaded pictures (PicGroup). */
    public static ArrayList getUploadedPics(WeShopEvaluationView v) {
        return v.uploadedPics;
    }

    public static String getOrderParams(WeShopEvaluationView v) {
        return v.orderParams;
    }

    public static ArrayList<Serializable> getCoverInfos(WeShopEvaluationView v) {
        return v.coverInfos;
    }

    /**
     * The field is a raw list, so this typed return is an unchecked view of the same object.
     */
    public static ArrayList<Parcelable> getSelectedPics(WeShopEvaluationView v) {
        return v.selectedPics;
    }

    /**
     * Replaces the list object, so references taken earlier through getSelectedPics still point at
     * the old list.
     */
    public static void setSelectedPics(WeShopEvaluationView v, ArrayList pics) {
        v.selectedPics = pics;
    }

    public static ImageView getSinglePicView(WeShopEvaluationView v) {
        return v.singlePicView;
    }

    public static GridView getPicGrid(WeShopEvaluationView v) {
        return v.picGrid;
    }

    public static EvaluationPicAdapter getPicAdapter(WeShopEvaluationView v) {
        return v.picAdapter;
    }

    public static void setPicAdapter(WeShopEvaluationView v, EvaluationPicAdapter adapter) {
        v.picAdapter = adapter;
    }

    public static LinearLayout getContentLayout(WeShopEvaluationView v) {
        return v.contentLayout;
    }

    public static String getInitParam(WeShopEvaluationView v) {
        return v.initParam;
    }
}
