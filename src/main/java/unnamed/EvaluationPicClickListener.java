/*
 * Starts picture picking for the evaluation page. When cover info is loaded, BaseActivity opens
 * with action 200007, the first CoverInfo and the current selection, for a result under 0xeb4a.
 * ActivityResultHandler handles that result. Without cover info, a get_pic_info_failure message is
 * posted to the main handler instead.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopEvaluationView;

/**
 * 评价页面选择图片事件监听
 * 
 * 
 */
public final class EvaluationPicClickListener implements View.OnClickListener {
	final WeShopEvaluationView view;

	public EvaluationPicClickListener(WeShopEvaluationView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (WeShopEvaluationView.getCoverInfos(this.view).size() > 0) {
			final Intent intent = new Intent(
					WeShopEvaluationView.getActivity(this.view),
					BaseActivity.class);
			ActionItem actionItem = new ActionItem();
			actionItem.actionCode = 200007;
			// Only the first cover info is sent, even when more are loaded.
			intent.putExtra("CoverInfo", WeShopEvaluationView
					.getCoverInfos(this.view).get(0));
			intent.putExtra("ActionItem", actionItem);
			// The current selection goes along so that the returned list can replace it in
			// ActivityResultHandler.
			intent.putParcelableArrayListExtra("SelectedPics",
					WeShopEvaluationView.getSelectedPics(this.view));
			WeShopEvaluationView.getActivity(this.view)
					.startActivityForResult(intent, 0xeb4a);
		} else {
			WeShopEvaluationView.getMainHandler(this.view).post(new Runnable() {

				@Override
				public final void run() {
					WeShopEvaluationView.showMessage(EvaluationPicClickListener.this.view,
							WeShopEvaluationView.getActivity(
									EvaluationPicClickListener.this.view),
							WeShopEvaluationView.getActivity(
									EvaluationPicClickListener.this.view)
									.getString(R.string.get_pic_info_failure));
				}
			});
		}
	}
}
