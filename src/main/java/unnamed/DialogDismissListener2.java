package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.view.WeShopEvaluationView;

/**
 * 关闭对话框事件处理
 * 
 * 
 */
public final class DialogDismissListener2 implements DialogInterface.OnClickListener {

	public DialogDismissListener2(WeShopEvaluationView view) {

	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Any button simply dismisses the dialog. The view passed to the constructor is not kept.
		dialog.dismiss();
	}

}
