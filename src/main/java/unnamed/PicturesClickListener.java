/*
 * Starts BaseActivity with two extras: the detail page's pictures under "Pictures", and under
 * "ActionItem" a new action item with code 200002 and no parameter set, so the started activity
 * receives both under those keys.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.view.WeShopDetailPageView;

public final class PicturesClickListener implements View.OnClickListener {

    private WeShopDetailPageView view;

    public PicturesClickListener(WeShopDetailPageView pageView) {
        this.view = pageView;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(WeShopDetailPageView.getActivity(this.view), BaseActivity.class);
        intent.putExtra("Pictures", WeShopDetailPageView.getDetailPage(this.view).pictures);
        ActionItem actionItem = new ActionItem();
        actionItem.actionCode = 200002;
        intent.putExtra("ActionItem", actionItem);
        WeShopDetailPageView.getActivity(this.view).startActivity(intent);
    }
}
