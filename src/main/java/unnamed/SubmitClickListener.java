/*
 * Submits the evaluation. It hides the keyboard and shows a submit_star_note toast until a rating
 * is set. Otherwise it joins the first picture id of each uploaded group and runs SubmitTask on a
 * new thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopEvaluationView;

/**
 * 提交评价
 * 
 * 
 */
public final class SubmitClickListener implements View.OnClickListener {
	final WeShopEvaluationView view;
	final ActionItem actionItem;

	public SubmitClickListener(WeShopEvaluationView view, ActionItem actionItem) {
		this.view = view;
		this.actionItem = actionItem;
	}

	@Override
	public final void onClick(View v) {
		WeShopEvaluationView.getInputManager(this.view)
				.hideSoftInputFromWindow(
						WeShopEvaluationView.getCommentEdit(this.view).getWindowToken(),
						0);
		if (!WeShopEvaluationView.isRated(this.view)) {
			Toast.makeText(WeShopEvaluationView.getActivity(this.view),
					R.string.submit_star_note, Toast.LENGTH_SHORT).show();
		} else {
			String pics = "";
			for (int i = 0; i < WeShopEvaluationView.getUploadedPics(
					this.view).size(); i++) {
				// Each id is followed by a comma, so ids 5 and 9 give "5,9,", and no uploads give
				// an empty string.
				pics += ((PicInfo) ((PicGroup) WeShopEvaluationView
						.getUploadedPics(this.view).get(i)).pics
						.get(0)).id + ",";
			}
			new Thread(new SubmitTask(this, pics)).start();
		}
	}
}
