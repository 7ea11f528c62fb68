package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopPersonalCenterView;

/**
 * Runnable that hides the progress view.
 */
public final class PersonalCenterHider implements Runnable {
    private WeShopPersonalCenterView view;

    public PersonalCenterHider(WeShopPersonalCenterView weShopPersonalCenterView) {
        this.view = weShopPersonalCenterView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // GONE, so the progress view also gives up its layout space.
        WeShopPersonalCenterView.getProgressView(this.view).setVisibility(View.GONE);
    }
}
