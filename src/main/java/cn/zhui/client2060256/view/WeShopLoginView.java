package cn.zhui.client2060256.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;

import unnamed.CountdownTask;
import unnamed.NoOpDialogClickListener;
import unnamed.PhoneLoginClickListener;
import unnamed.PolicyClickListener;
import unnamed.SendCodeClickListener;
import unnamed.TermsClickListener;

/**
 * The login gate (action 200001): login by phone with a code that the server sends, and the links
 * to the terms and the privacy policy. A login closes the screen.
 */
public class WeShopLoginView extends LinearLayout {

    private final BaseActivity activity;
    private final EditText phoneEdit;
    private final EditText codeEdit;
    private final TextView sendCodeButton;
    /**
     * Bound to the looper of the thread that builds the view.
     */
    private final Handler handler = new Handler();
    private CountdownTask countdown;

    public WeShopLoginView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        inflate(activity, R.layout.weshop_login, this);
        phoneEdit = (EditText) findViewById(R.id.login_phone);
        codeEdit = (EditText) findViewById(R.id.login_code);
        sendCodeButton = (TextView) findViewById(R.id.login_send_code);
        sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
        findViewById(R.id.login_submit).setOnClickListener(new PhoneLoginClickListener(this));
        findViewById(R.id.login_terms).setOnClickListener(new TermsClickListener(this));
        findViewById(R.id.login_policy).setOnClickListener(new PolicyClickListener(this));
    }

    /**
     * Counts 60 seconds down on the send-code button. It runs on the pool, since a minute on the
     * serial executor would hold up every other task, and stops when the view closes.
     */
    public static void startCountdown(WeShopLoginView view) {
        // Only the latest countdown is kept, and only it is cancelled on detach.
        view.countdown = new CountdownTask(view);
        // 60 is the number of seconds the countdown starts from.
        view.countdown.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[] { 60 });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Null when no code was ever sent.
        if (countdown != null)
            countdown.cancel(true);
        super.onDetachedFromWindow();
    }

    public static BaseActivity getActivity(WeShopLoginView view) {
        return view.activity;
    }

    public static EditText getPhoneEdit(WeShopLoginView view) {
        return view.phoneEdit;
    }

    public static EditText getCodeEdit(WeShopLoginView view) {
        return view.codeEdit;
    }

    public static TextView getSendCodeButton(WeShopLoginView view) {
        return view.sendCodeButton;
    }

    public static InputMethodManager getInputMethodManager(WeShopLoginView view) {
        return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static Handler getHandler(WeShopLoginView view) {
        return view.handler;
    }

    /** Shows a message of the server in a dialog that its button closes. */
    public static void showMessage(WeShopLoginView view, Context context, String message) {
        // The button's listener is the only action; the dialog closes when it is tapped.
        new AlertDialog.Builder(context).setIcon(R.drawable.alert).setTitle(R.string.notice).setMessage(message)
                .setPositiveButton(R.string.yes, new NoOpDialogClickListener(view)).show();
    }
}
