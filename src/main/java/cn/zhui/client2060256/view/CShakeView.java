/*
 * Inflates the shake layout and wires a ShakeDetector that listens only while the view is attached
 * to a window. A shake leads to startShake, which marks the view busy and asks the server on a new
 * thread. A good answer is posted as ShakeHolder and a thrown error as ShakeErrorRunnable; after
 * either, the handler clears busy and resets the holder. showResult writes the prize into all four
 * layouts and makes visible only the one matching its type, while helper classes read views,
 * animation and state through the static accessors.
 */
package cn.zhui.client2060256.view;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.Api;
import unnamed.CShakeHolder;
import unnamed.ImageUrlBuilder;
import unnamed.ContentItem;
import unnamed.ShakeAnimator;
import unnamed.ShakeDetector;
import unnamed.ShakeErrorRunnable;
import unnamed.ShakeHolder;
import unnamed.ShakeResult;
import unnamed.ShakeSoundPlayer;

/**
 * Shake the phone to win something: each shake (with its sound) asks the server for a prize and
 * shows it in the layout of its type (11, 12, 18 or 19); a tap on it opens its action. A failed
 * request shows an error dialog; the next shake tries again.
 */
public class CShakeView extends LinearLayout {

    private final BaseActivity activity;
    private final Handler handler = new Handler();
    private final ShakeDetector shaker;
    private final ShakeSoundPlayer soundPlayer;
    private final CShakeHolder holder;
    private final Animation shakeAnimation;
    private final View hintView, resultView, layout11, layout12, layout18, layout19;
    private ActionItem actionItem;
    private ContentItem shakeItem;
    private int layoutType;
    private boolean busy;

    public CShakeView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater.from(activity).inflate(R.layout.shake, this);
        hintView = findViewById(R.id.shake_hint);
        resultView = findViewById(R.id.shake_result);
        layout11 = findViewById(R.id.shake_layout11);
        layout12 = findViewById(R.id.shake_layout12);
        layout18 = findViewById(R.id.shake_layout18);
        layout19 = findViewById(R.id.shake_layout19);
        // A 12-pixel sideways move; CycleInterpolator(4) over 500 ms turns it into four swings
        // between -12 and +12 pixels, 125 ms each.
        shakeAnimation = new TranslateAnimation(0, 12, 0, 0);
        shakeAnimation.setDuration(500);
        shakeAnimation.setInterpolator(new CycleInterpolator(4));
        shaker = new ShakeDetector(activity, new ShakeAnimator(this));
        soundPlayer = new ShakeSoundPlayer(activity);
        holder = new CShakeHolder(this);
    }

    public void load(BaseActivity activity, ActionItem item) {
        actionItem = item;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listening starts on attach and stops on detach, so shakes are sensed only while the view
        // is in a window.
        shaker.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        shaker.stop();
        // Frees the sound pool's resources as the view leaves its window.
        soundPlayer.soundPool.release();
        super.onDetachedFromWindow();
    }

    /** The first shake: asks the server for a prize. */
    public void startShake() {
        // Set on the calling thread and cleared only by the final post, on the handler's thread.
        busy = true;
        new Thread(() -> {
            try {
                ShakeResult result = Api.shake(activity, actionItem.actionParam);
                if (result.status.success)
                    handler.post(new ShakeHolder(this, result));
                else
                    ActionDispatcher.showMessage(activity, result.status.message, result.status);
            } catch (Exception e) {
                handler.post(new ShakeErrorRunnable(this));
            }
            // Posted after the result or error post on the same handler, so it runs after them:
            // the prize shows first, then busy clears and the holder resets.
            handler.post(() -> {
                busy = false;
                holder.resetShake();
            });
        }).start();
    }

    /** A shake while a prize shows: asks for the next one. */
    public void restartShake() {
        // Calls startShake unchanged, so each later shake repeats the same request and busy cycle.
        startShake();
    }

    /** Shows the prize in the layout of its type. */
    public void showResult(ShakeResult result) {
        shakeItem = result.item;
        layoutType = result.layoutType;
        // One layout becomes visible for types 11, 12, 18 or 19; any other type hides all four.
        layout11.setVisibility(layoutType == 11 ? VISIBLE : GONE);
        layout12.setVisibility(layoutType == 12 ? VISIBLE : GONE);
        layout18.setVisibility(layoutType == 18 ? VISIBLE : GONE);
        layout19.setVisibility(layoutType == 19 ? VISIBLE : GONE);
        ((TextView) layout11).setText(shakeItem.title);
        ((TextView) findViewById(R.id.shake_title12)).setText(shakeItem.title);
        ((TextView) findViewById(R.id.shake_title19)).setText(shakeItem.title);
        ((TextView) findViewById(R.id.shake_summary19)).setText(shakeItem.summary);
        // Only types 12 and 18 load a picture: 12 into its own image view, 18 into layout18
        // itself.
        if (layoutType == 12 || layoutType == 18)
            activity.imageLoader.loadImageWithBitmap(activity, ImageUrlBuilder.build(activity, shakeItem.imageUrl, 0, 0),
                    (ImageView) (layoutType == 12 ? findViewById(R.id.shake_image12) : layout18), activity.defaultImage, 0, 0, null, 0);
        resultView.setVisibility(VISIBLE);
    }

    public static Activity getActivity(CShakeView v) { return v.activity; }
    public static ContentItem getShakeItem(CShakeView v) { return v.shakeItem; }
    public static View getResultView(CShakeView v) { return v.resultView; }
    public static View getHintView(CShakeView v) { return v.hintView; }
    public static View getLayout11View(CShakeView v) { return v.layout11; }
    public static View getLayout12View(CShakeView v) { return v.layout12; }
    public static View getLayout18View(CShakeView v) { return v.layout18; }
    public static View getLayout19View(CShakeView v) { return v.layout19; }
    public static int getLayoutType(CShakeView v) { return v.layoutType; }
    public static Animation getShakeAnimation(CShakeView v) { return v.shakeAnimation; }
    public static boolean isBusy(CShakeView v) { return v.busy; }
    public static ShakeDetector getShaker(CShakeView v) { return v.shaker; }
    public static ShakeSoundPlayer getSoundPlayer(CShakeView v) { return v.soundPlayer; }
}
