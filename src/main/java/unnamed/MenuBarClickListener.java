/*
 * Opens or closes the menu bar by calling its toggleMenu on each tap.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.BaseMenuBar;

public final class MenuBarClickListener implements android.view.View.OnClickListener {

	private BaseMenuBar menuBar;
	
    public MenuBarClickListener(BaseMenuBar bar) {
        menuBar = bar;
    }

    @Override
    public final void onClick(View v) {
        menuBar.toggleMenu();
    }
}
