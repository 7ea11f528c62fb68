/*
 * Reloads the evaluation page when called, by passing the view's stored init parameters back to
 * loadInitData.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopEvaluationView;

/**
 * 刷新initTask回调接口实现
 * 
 * 
 */
public final class EvaluationRefreshCallback implements Callback {
	private WeShopEvaluationView view;

	public EvaluationRefreshCallback(WeShopEvaluationView view) {
		this.view = view;
	}

	@Override
	public final void call() {
		WeShopEvaluationView.loadInitData(view,
				WeShopEvaluationView.getInitParam(view));
	}
}
