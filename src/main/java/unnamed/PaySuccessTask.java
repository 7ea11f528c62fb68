/*
 * Runs on the pay activity's handler after a payment is confirmed. It dismisses the check dialog,
 * sets result 1 and finishes the activity, then opens BaseActivity for result with action code
 * 200003, buyok true, the toUID and the listener's resultCode as ResultCode.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.WeShopPayActivity;

final class PaySuccessTask implements Runnable
{
    private PayCheckTask task;

    PaySuccessTask(PayCheckTask task)
    {
        this.task = task;
    }

    @Override
    public final void run()
    {
        this.task.dialog.dismiss();
        this.task.parent.activity.setResult(1);
        this.task.parent.activity.finish();
        Intent intent = new Intent(this.task.parent.activity.getBaseContext(), BaseActivity.class);
        ActionItem action = new ActionItem();
        action.actionCode = 200003;
        intent.putExtra("buyok", true);
        intent.putExtra("toUID", WeShopPayActivity.getToUid(this.task.parent.activity));
        intent.putExtra("ActionItem", action);
        intent.putExtra("ResultCode", this.task.parent.resultCode);
        this.task.parent.activity.startActivityForResult(intent, 60234);
    }
}
