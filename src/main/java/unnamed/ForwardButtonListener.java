/*
 * Click handler for a forward button that moves the content view forward in its history on every
 * click.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.ContentShowView;

/**
 * 向前进按钮
 *
 */
public final class ForwardButtonListener implements View.OnClickListener {

	private ContentShowView contentView;

	public ForwardButtonListener(ContentShowView view) {
		contentView = view;
	}

	@Override
	public final void onClick(View view) {
		contentView.forward();
	}
}
