package cn.zhui.client2060256;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import unnamed.ActionItem;
import unnamed.ActivityResultCallback;
import unnamed.CancelableCallback;
import unnamed.InnerItem;
import unnamed.KeyDownListener;
import unnamed.ParentActivity;
import unnamed.ResultDialogRunnable;
import unnamed.ResultHolder;
import unnamed.SaveStateCallback;
import unnamed.TouchCallback;

/**
 * The host of the app's screens: it shows the view that the extras of its intent call for
 * ("ActionItem", "InnerItem" and the data that a load task sends), and passes its activity
 * results, keys, touches, saved state and end to the hooks that the view sets.
 */
public class BaseActivity extends Activity {

    public ActionItem actionItem;
    public InnerItem innerItem;
    public ActivityResultCallback activityResultCallback;
    public KeyDownListener keyDownListener;
    public TouchCallback touchCallback;
    public SaveStateCallback saveStateCallback;
    public CancelableCallback cancelableCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        innerItem = (InnerItem) getIntent().getSerializableExtra("InnerItem");
        if (actionItem != null)
            setTitle(actionItem.title);
    }

    /** Shows the status of a server response, and acts on it as its uiControl says. */
    public void showResponse(ResultHolder response) {
        new ResultDialogRunnable(new ParentActivity(this, actionItem), response).run();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (activityResultCallback != null)
            activityResultCallback.onResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyDownListener != null)
            keyDownListener.onKeyDown(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchCallback != null)
            touchCallback.onTouch(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (saveStateCallback != null)
            saveStateCallback.call(outState);
    }

    @Override
    protected void onDestroy() {
        if (cancelableCallback != null)
            cancelableCallback.call();
        super.onDestroy();
    }
}
