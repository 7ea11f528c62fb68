/*
 * Click handler for a back button: steps the content view back through its history while it holds
 * more than one entry, otherwise finishes the hosting activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.ContentShowView;

/**
 * 向后退按钮
 *
 */
public final class BackButtonListener implements View.OnClickListener {

	private ContentShowView contentView;

	public BackButtonListener(ContentShowView view) {
		contentView = view;
	}

	@Override
	public final void onClick(View view) {
		if (contentView.historyback.size() > 1)
			contentView.back();
		else
			contentView.context.finish();
	}
}
