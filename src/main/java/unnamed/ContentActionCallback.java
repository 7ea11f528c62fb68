/*
 * Callback that, when called, asks the content view's activity to show the content result most
 * recently stored on the view.
 */
package unnamed;

import cn.zhui.client2060256.view.ContentShowView;

public final class ContentActionCallback implements Callback {

	private ContentShowView contentView;

	public ContentActionCallback(ContentShowView view) {
		contentView = view;
	}

	@Override
	public final void call() {
		contentView.context.showResponse(contentView.contentshowInfo);
	}
}
