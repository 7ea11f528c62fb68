/*
 * Click handler that dispatches the detail footer's action. Unlike ActionClickListener, it does
 * not check for a login first.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopDetailPageView;

public final class FooterActionClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;

    public FooterActionClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getDetailPage(this.view).footer.action, null);
    }
}
