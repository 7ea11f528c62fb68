/*
 * Fetches the personal center data off the UI thread, using the id from the view's center state. A
 * successful result is posted to the UI handler in a PersonalCenterUpdater. A failed status or an
 * exception posts nothing, so the view stays unchanged.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopPersonalCenterView;

public final class PersonalCenterLoader implements Runnable {
    final WeShopPersonalCenterView view;

    public PersonalCenterLoader(WeShopPersonalCenterView weShopPersonalCenterView) {
        this.view = weShopPersonalCenterView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            PersonalCenterResult result = Api.loadPersonalCenter(WeShopPersonalCenterView.getHostActivity(this.view), WeShopPersonalCenterView.getCenterState(this.view).params.id);
            if (result.status.success) {
                WeShopPersonalCenterView.getUiHandler(this.view).post(new PersonalCenterUpdater(this, result));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
