package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.CShakeView;

/**
 * 摇一摇异常回调
 *
 */
public final class ShakeErrorRunnable implements Runnable {
    /**
     * The view.
     */
    private CShakeView view;

    /**
     * Shake error runnable.
     *
     * @param view
     */
    public ShakeErrorRunnable(CShakeView view) {
        this.view = view;
    }

    /**
     * Shows a fixed error message with a single retry button.
     */
    @Override
    public final void run() {
        try {
            new AlertDialog.Builder(CShakeView.getActivity(view))
                    .setIcon(R.drawable.alert)
                    .setTitle(R.string.notice)
                    .setMessage(R.string.shake_error)
                    .setNegativeButton(R.string.msg_yes,
                            new ShakeRetryListener(this)).show();
        } catch (Exception e) {
            // Failure to show the dialog is only logged.
            e.printStackTrace();
        }
    }
}
