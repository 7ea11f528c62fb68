/*
 * On yes, sets result 1 and opens BaseActivity for result with request code 60234, action code
 * 200003, buyok false and the toUID of the pay activity, then finishes that activity.
 * PaySuccessTask and PayResultHandler build the same intent but with buyok true.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.WeShopPayActivity;

final class PayConfirmOkListener implements DialogInterface.OnClickListener {
    private PayConfirmClickListener parent;

    PayConfirmOkListener(PayConfirmClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.parent.activity.setResult(1);
        Intent intent = new Intent(this.parent.activity.getBaseContext(), BaseActivity.class);
        ActionItem action = new ActionItem();
        action.actionCode = 200003;
        intent.putExtra("buyok", false);
        intent.putExtra("toUID", WeShopPayActivity.getToUid(this.parent.activity));
        intent.putExtra("ActionItem", action);
        this.parent.activity.startActivityForResult(intent, 60234);
        this.parent.activity.finish();
    }
}
