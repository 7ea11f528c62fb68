/*
 * Closes the argue activity by calling finish on it when the view is clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.WeShopArgueActivity;

public final class CloseActivityClickListener implements View.OnClickListener
{
    private WeShopArgueActivity activity;

    public CloseActivityClickListener(WeShopArgueActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        this.activity.finish();
    }
}
