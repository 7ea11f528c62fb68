package unnamed;

import cn.zhui.client2060256.view.WeShopReceiverAddressDetailView;

/**
 * Shows the update failure message of the receiver detail on the UI thread.
 */
final class ReceiverAddressDetailCheckFailureNotifier implements Runnable {

    private ReceiverAddressDetailSaveTask task;
    private ActionGroup2 result;

    ReceiverAddressDetailCheckFailureNotifier(ReceiverAddressDetailSaveTask task, ActionGroup2 result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        // The message comes from ActionGroup2 itself, not from a status object as in the city list
        // notifier.
        WeShopReceiverAddressDetailView.showErrorDialog(this.task.listener.view, WeShopReceiverAddressDetailView.getActivity(this.task.listener.view), this.result.message);
    }
}
