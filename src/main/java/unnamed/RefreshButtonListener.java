/*
 * Click handler for a refresh button that calls refresh on the content view each time it is
 * clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.ContentShowView;

public final class RefreshButtonListener implements View.OnClickListener {

	private ContentShowView contentView;
	public RefreshButtonListener(ContentShowView view){
		contentView = view;
	}
	
	@Override
	public final void onClick(View view) {
		contentView.refresh();
	}
}
