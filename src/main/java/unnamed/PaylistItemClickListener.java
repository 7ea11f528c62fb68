/*
 * Starts payment for the tapped row in the standalone payment list. It runs a PayAsyncTask with
 * the activity's current action and the row's pay type.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.PaylistActivity;
import cn.zhui.client2060256.R;

final class PaylistItemClickListener implements View.OnClickListener {

    private PaylistAdapter adapter;
    private int position;

    PaylistItemClickListener(PaylistAdapter adapter1, int position1) {
        super();
        adapter = adapter1;
        position = position1;
    }

    @Override
    public final void onClick(View v) {
        switch (((PaylistItem) adapter.items.get(position)).payType) {
            case 1:
                // Type 1 shows no dialog; the task starts only if the precheck passes.
                PayPrecheck payFore = new PayPrecheck(adapter.activity);
                if (payFore.check()) {
                    (new PayAsyncTask(adapter.activity, adapter.activity.action, adapter.context, ((PaylistItem) adapter.items.get(position)).payType)).execute();
                }
                break;

            case 2:
                String message = adapter.activity.getString(R.string.operation_progressing);
                // Type 2 stores a loading dialog on the activity before the task starts.
                PaylistActivity.setLoadingDialog(adapter.activity, android.app.ProgressDialog.show(adapter.activity, "", message));
                (new PayAsyncTask(adapter.activity, adapter.activity.action, adapter.context, ((PaylistItem) adapter.items.get(position)).payType)).execute();
                break;

        }
    }
}
