package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client2060256.WeShopPayActivity;

public final class PayConfirmClickListener implements View.OnClickListener
{
    final WeShopPayActivity activity;

    public PayConfirmClickListener(WeShopPayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        new AlertDialog.Builder(this.activity).setIcon(2130837672).setTitle(2131165224).setMessage(2131165385).setPositiveButton(2131165221, new PayConfirmOkListener(this)).setNegativeButton(2131165222, null).show();
    }
}
