/*
 * Closes the dialog on any button click. The constructor ignores its view and stores nothing, and
 * which is not checked.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.view.WeShopEvaluationView;

/**
 * 关闭对话框事件处理
 * 
 * 
 */
public final class EvaluationDialogDismissListener implements DialogInterface.OnClickListener {

	public EvaluationDialogDismissListener(WeShopEvaluationView view) {

	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
