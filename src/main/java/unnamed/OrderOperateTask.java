package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

/**
 * An order operation (action 235: cancel, confirm receipt, delete): asks the server to do it, shows
 * its message and, once it is done, tells done.
 */
public final class OrderOperateTask extends AsyncTask {

    private final Context context;
    private final ActionItem item;
    private final Callback done;

    public OrderOperateTask(Context context, ActionItem item, Callback done) {
        this.context = context;
        this.item = item;
        this.done = done;
    }

    @Override
    protected Object doInBackground(Object[] args) {
        try {
            return Api.operateOrder(context, item.actionParam);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure becomes a result carrying the exception's message, so onPostExecute always
            // has one to show.
            ActionGroup2 failed = new ActionGroup2(null);
            // String.valueOf turns a null message into the text "null".
            failed.message = String.valueOf(e.getMessage());
            return failed;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // context must be an Activity; the message is shown on success and on failure.
        ActionDispatcher.showMessage((Activity) context, ((ActionGroup2) result).message, null);
        // done may be null, and it runs only on success.
        if (((ActionGroup2) result).success && done != null)
            done.call();
    }
}
