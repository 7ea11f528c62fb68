/*
 * Toggles the detail page's expand panel with a DetailSlideTask. A collapsed panel is made visible
 * and slides in steps of 15; an open one slides back in steps of -22. On Honeycomb and later the
 * arrow turns to 180 or 360 degrees. Clicks are ignored while the animating flag is set, which the
 * task sets and clears.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client2060256.view.WeShopDetailPageView;

/**
 * 展开按钮事件监听
 * 
 * 
 */
public final class DetailExpandClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public DetailExpandClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {

		// 在异步任务执行过程中不可重入。
		if (!WeShopDetailPageView.isAnimating(this.view)) {
			// 显示
			if (WeShopDetailPageView.isCollapsed(this.view)) {
				WeShopDetailPageView.getExpandPanel(this.view).setVisibility(
						View.VISIBLE);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					WeShopDetailPageView.getExpandArrow(this.view).setRotation(
							180f);
				}

				new DetailSlideTask(this.view)
						.execute(new Integer[] {
								Math.abs(WeShopDetailPageView.getExpandPanel(this.view)
										.getHeight()), 15 });
			} else {
				// 隐藏
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					WeShopDetailPageView.getExpandArrow(this.view).setRotation(
							360f);
				}
				// The negative step takes DetailSlideTask's slide-back path, which skips the
				// bounce.
				new DetailSlideTask(this.view)
						.execute(new Integer[] {
								Math.abs(WeShopDetailPageView.getExpandPanel(this.view)
										.getHeight()), -22 });
			}
		}
	}
}
