/*
 * Sends the evaluation on the worker thread started by SubmitClickListener and reports back
 * through the view's main handler. The text comes from the comment box, and the s_word string is
 * used when only pictures are given. Comments go to Api.postComment; orders go through an HTTP
 * request whose StatusInfo object is parsed. On success a submit_success toast shows and the
 * activity finishes; on a failure, the status message or any exception's message is shown.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopEvaluationView;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 订单提交异步任务
 * 
 * 
 */
final class SubmitTask implements Runnable {
	final SubmitClickListener submitter;
	private String pics;

	SubmitTask(SubmitClickListener submitter, String pics) {
		this.submitter = submitter;
		this.pics = pics;
	}

	@Override
	public final void run() {
		try {
			// The EditText is read from this worker thread, not the UI thread.
			String msg = WeShopEvaluationView.getCommentEdit(this.submitter.view)
					.getText().toString();
			// Empty text with no pictures is sent empty; pics is "" when SubmitClickListener found
			// no uploads.
			if (msg.equals("") && !this.pics.equals("")) {
				msg = WeShopEvaluationView.getActivity(this.submitter.view)
						.getString(R.string.s_word);
			}

			// Comments go through Api.postComment and finish with result 222. Orders call
			// WsOrderFinish and finish with result 0xeb4b.
			if (this.submitter.actionItem.isComment) {
				final CommentSendResult sendResult = Api.postComment(
						WeShopEvaluationView.getActivity(this.submitter.view),
						0, msg, 0, 0, 0, this.pics,
						WeShopEvaluationView.getOrderParams(this.submitter.view));
				// sendResult is final so the posted Runnables can read it after run returns.
				if (!sendResult.status.success) {
					WeShopEvaluationView.getMainHandler(this.submitter.view).post(
							new Runnable() {
								@Override
								public final void run() {
									WeShopEvaluationView
											.showMessage(SubmitTask.this.submitter.view,
													WeShopEvaluationView
															.getActivity(SubmitTask.this.submitter.view),
													sendResult.status.message);
								}
							});
				} else {
					WeShopEvaluationView.getMainHandler(this.submitter.view).post(
							new Runnable() {
								@Override
								public final void run() {
									Toast.makeText(
											WeShopEvaluationView.getActivity(SubmitTask.this.submitter.view),
											R.string.submit_success,
											Toast.LENGTH_SHORT).show();
									// setResult and finish run inside the posted Runnable, so they
									// happen on the handler's thread after the toast is shown.
									WeShopEvaluationView.getActivity(SubmitTask.this.submitter.view).setResult(222);
									WeShopEvaluationView.getActivity(SubmitTask.this.submitter.view).finish();
								}
							});
				}
			} else {
				// The URL is the base URL, the WsOrderFinish path, the view's order params,
				// URL-encoded msg and PicIds, then the common params. The response must be JSON
				// with a StatusInfo object, or parsing throws into the catch below.
				final ActionGroup2 status = new ActionGroup2(new JSONObject(
						HttpClient
								.request(WeShopEvaluationView
										.getActivity(this.submitter.view),
										UrlBuilder.getBaseUrl(
												WeShopEvaluationView.getActivity(this.submitter.view),
												"")
												+ "/weshop/order/WsOrderFinish."
												+ UrlBuilder.extension
												+ "?"
												+ WeShopEvaluationView.getOrderParams(this.submitter.view)
												+ "&msg="
												+URLEncoder
												.encode(msg)
												+ "&PicIds="
												+ URLEncoder.encode(this.pics)
												+ UrlBuilder
														.getCommonParams(WeShopEvaluationView
																.getActivity(this.submitter.view)), 0, true,
										false)).getJSONObject("StatusInfo"));
				if (!status.success) {
					WeShopEvaluationView.getMainHandler(this.submitter.view).post(
							new Runnable() {
								@Override
								public final void run() {
									WeShopEvaluationView
											.showMessage(SubmitTask.this.submitter.view,
													WeShopEvaluationView
															.getActivity(SubmitTask.this.submitter.view),
													status.message);
								}
							});
				} else {
					WeShopEvaluationView.getMainHandler(this.submitter.view).post(
							new Runnable() {
								@Override
								public final void run() {
									Toast.makeText(
											WeShopEvaluationView.getActivity(SubmitTask.this.submitter.view),
											R.string.submit_success,
											Toast.LENGTH_SHORT).show();
									WeShopEvaluationView.getActivity(SubmitTask.this.submitter.view).setResult(0xeb4b);
									WeShopEvaluationView.getActivity(SubmitTask.this.submitter.view).finish();
								}
							});
				}
			}
		} catch (final Exception e) {
			// This catches failures from both paths, including network and JSON errors, and passes
			// e.getMessage() to showMessage even when it is null.
			WeShopEvaluationView.getMainHandler(this.submitter.view).post(new Runnable() {
				@Override
				public final void run() {
					WeShopEvaluationView
							.showMessage(SubmitTask.this.submitter.view,
									WeShopEvaluationView
											.getActivity(SubmitTask.this.submitter.view),
									e.getMessage());
				}
			});
		}
	}
}
