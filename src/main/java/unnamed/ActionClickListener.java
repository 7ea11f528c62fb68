/*
 * Click handler for the detail page: once the login check passes, it runs the detail's own action
 * through ActionDispatcher.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopDetailPageView;

public final class ActionClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;

    public ActionClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View paramView) {
        // Without a login nothing is dispatched, and the null third argument goes to the
        // dispatcher as given.
        if (ImageUtils.checkLoggedIn(WeShopDetailPageView.getActivity(this.view)))
            ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getDetailPage(this.view).detail.action, null);
    }
}
