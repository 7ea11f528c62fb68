/*
 * Forwards a menu tap to the menu bar's listener by calling onMenuAction; when no listener is set,
 * the tap does nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.BaseMenuBar;

final class MenuCallbackClickListener implements android.view.View.OnClickListener {

    private MenuItemAdapter adapter;

    MenuCallbackClickListener(MenuItemAdapter menuAdapter) {
        adapter = menuAdapter;
    }

    @Override
    public final void onClick(View v) {
        if(BaseMenuBar.getMenuListener(adapter.menuBar) != null) {
            BaseMenuBar.getMenuListener(adapter.menuBar).onMenuAction();
        }
    }
}
