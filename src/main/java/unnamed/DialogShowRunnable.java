/*
 * Runnable that creates and shows a dialog from the builder it was given, each time it runs.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2060256.view.ContentShowView;

/**
 * 显示弹出对话框
 *
 */
public final class DialogShowRunnable implements Runnable {
	private AlertDialog.Builder builder;
	public DialogShowRunnable(ContentShowView owner, AlertDialog.Builder builder) {
		this.builder = builder;
	}

	@Override
	public final void run() {
		builder.create().show();
	}
}
