/*
 * Click listener for the message history view whose constructor and click handler both do nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopMessageHistroyListView;

public final class EmptyClickListener implements View.OnClickListener {
	public EmptyClickListener(WeShopMessageHistroyListView historyView) {
	}

	@Override
	public final void onClick(View clickedView) {
	}
}
