package unnamed;

import cn.zhui.client2060256.R;

/** The server says the order is not paid: the "paid?" dialog closes and a message says so. */
final class PayFailTask implements Runnable {

    private final PayCheckTask task;

    PayFailTask(PayCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The check's dialog closes before the alert opens, so only the alert stays on screen.
        task.dialog.dismiss();
        DialogHelper.showAlert(task.parent.activity, task.parent.activity.getString(R.string.notice), task.parent.activity.getString(R.string.pay_not_paid), R.drawable.alert);
    }
}
