/*
 * Shows the argue activity's progress dialog on click, then starts an ArgueSubmitTask on a new
 * thread so the network request runs off the UI thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.WeShopArgueActivity;

public final class ArgueSubmitClickListener implements View.OnClickListener
{
    final WeShopArgueActivity activity;

    public ArgueSubmitClickListener(WeShopArgueActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        WeShopArgueActivity.getProgressDialog(this.activity).show();
        new Thread(new ArgueSubmitTask(this)).start();
    }
}
