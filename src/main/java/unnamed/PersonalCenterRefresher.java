/*
 * Runnable that calls WeShopPersonalCenterView.refresh on the view it was given, on whatever
 * thread runs it.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopPersonalCenterView;

public final class PersonalCenterRefresher implements Runnable {
    private WeShopPersonalCenterView view;

    public PersonalCenterRefresher(WeShopPersonalCenterView weShopPersonalCenterView) {
        this.view = weShopPersonalCenterView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WeShopPersonalCenterView.refresh(this.view);
    }
}
