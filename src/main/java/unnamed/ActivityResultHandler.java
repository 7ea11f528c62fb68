/*
 * Handles the result of the picture picker opened with request code 0xeb4a, the same code
 * EvaluationPicClickListener uses. The returned list replaces the view's selected pictures. With
 * more than one picture, the grid replaces the single-picture view, gets a fresh
 * EvaluationPicAdapter, and starts upload tasks for its entries. All state is read and written
 * through WeShopEvaluationView's static accessors.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopAlbumView;
import cn.zhui.client2060256.view.WeShopEvaluationView;

import java.util.ArrayList;

/**
 * 选择图片返回结果处理
 * 
 * 
 */
public final class ActivityResultHandler implements ActivityResultCallback {
	private WeShopEvaluationView view;

	public ActivityResultHandler(WeShopEvaluationView view) {
		this.view = view;
	}

	@Override
	public final void onResult(int reqCode, int resCode, Intent data) {
		// Any other request code or result code leaves the view untouched.
		if (reqCode == 0xeb4a && resCode == WeShopAlbumView.RESULT_PICKED) {
			ArrayList selectedPics = data.getParcelableArrayListExtra("SelectedPics");
			// A missing extra keeps the earlier selection, so the size check below runs on the old
			// list.
			if (selectedPics != null) {
				WeShopEvaluationView
						.setSelectedPics(this.view, selectedPics);
			}
			// Only more than one picture switches to the grid; zero or one picture takes the
			// single-view branch.
			if (WeShopEvaluationView.getSelectedPics(this.view).size() > 1) {
				WeShopEvaluationView.getSinglePicView(this.view)
						.setVisibility(View.GONE);
				WeShopEvaluationView.getPicGrid(this.view)
						.setVisibility(View.VISIBLE);
				// 初始化adapterImageGrid
				WeShopEvaluationView
						.setPicAdapter(this.view,
								new EvaluationPicAdapter(
										this.view,
										WeShopEvaluationView
												.getSelectedPics(this.view)));

				WeShopEvaluationView.getPicGrid(this.view).setAdapter(
						WeShopEvaluationView.getPicAdapter(this.view));

				// The content layout must already use RelativeLayout params, or the cast throws;
				// the BELOW rule keeps it under the now visible grid.
				RelativeLayout.LayoutParams contentParams = 
						(RelativeLayout.LayoutParams) WeShopEvaluationView.getContentLayout(this.view).getLayoutParams();
				contentParams.addRule(RelativeLayout.BELOW, R.id.gv_img);
				WeShopEvaluationView.getContentLayout(this.view).setLayoutParams(contentParams);

				// The last adapter entry is skipped, and items already at progress 100 are not
				// uploaded again. The uploads share AsyncTask's thread pool on Honeycomb and later.
				for (int i = 0; i < WeShopEvaluationView
						.getPicAdapter(this.view).getCount() - 1; i++) {
					if (WeShopEvaluationView.getPicAdapter(this.view)
							.getPicItem(i).progress != 100) {
						// Each task gets the adapter position i of the picture it uploads.
						PicUploadTask uploadTask = new PicUploadTask(
								this.view, i);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
									new Void[0]);
						} else {
							uploadTask.execute(new Void[0]);
						}
					}
				}
			} else {
				WeShopEvaluationView.getSinglePicView(this.view)
						.setVisibility(View.VISIBLE);
				WeShopEvaluationView.getPicGrid(this.view)
						.setVisibility(View.GONE);
			}

		}
	}
}
