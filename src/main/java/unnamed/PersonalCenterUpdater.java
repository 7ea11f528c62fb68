/*
 * Applies a successful personal center result on the UI thread. It marks the state loaded, updates
 * the status and action texts, and keeps the result's value when one is present.
 */
package unnamed;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopPersonalCenterView;

final class PersonalCenterUpdater implements Runnable {
    private PersonalCenterResult result;
    private PersonalCenterLoader loader;

    PersonalCenterUpdater(PersonalCenterLoader personalCenterLoader, PersonalCenterResult result) {
        this.loader = personalCenterLoader;
        this.result = result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WeShopPersonalCenterView.getCenterState(this.loader.view).loaded = true;
        // count is post-incremented, so the text shows the value from before the increase. For
        // example, count 2 shows the label, a space and 2, and leaves count at 3.
        WeShopPersonalCenterView.getStatusView(this.loader.view).setText(WeShopPersonalCenterView.getHostActivity(this.loader.view).getResources().getString(R.string.weshop_version_download) + " " + WeShopPersonalCenterView.getCenterState(this.loader.view).count++);
        WeShopPersonalCenterView.getActionView(this.loader.view).setText(WeShopPersonalCenterView.getHostActivity(this.loader.view).getResources().getString(R.string.weshop_version_install));
        // A null value leaves the previously stored value in place.
        if (this.result.value != null) {
            WeShopPersonalCenterView.getCenterState(this.loader.view).value = this.result.value;
        }
    }
}
