package unnamed;

import cn.zhui.client2060256.view.WeShopDetailPageView;

/**
 * 自動scroll線程
 * 
 * 
 */
public final class AutoScrollRunnable implements Runnable {
	private WeShopDetailPageView view;

	public AutoScrollRunnable(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// Steps the gallery every 3 seconds while the page shows; an interrupt or a hidden page
		// ends the loop. Each step runs on the UI thread.
		while (WeShopDetailPageView.isAutoScrolling(this.view)) {
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				return;
			}
			WeShopDetailPageView.getHandler(this.view).post(new Runnable() {
				@Override
				public void run() {
					step();
				}
			});
		}
	}

	private void step() {
			// Clears the manual-scroll flag before each automatic step.
			WeShopDetailPageView.setManualScroll(this.view, false);
			// 到达两端时反转滚动方向
			if (WeShopDetailPageView.isScrollingBack(this.view)) {
				WeShopDetailPageView.getGallery(this.view).showPrevious();
				// p is the position after the step, so the direction flips once the move lands on
				// the first or last item.
				final int p = WeShopDetailPageView.getGallery(this.view)
						.getSelectedItemPosition();
				if (p <= 0) {
					WeShopDetailPageView
							.setScrollingBack(this.view,
									!WeShopDetailPageView
											.isScrollingBack(this.view));
				}
			} else {
				WeShopDetailPageView.getGallery(this.view).showNext();
				final int p = WeShopDetailPageView.getGallery(this.view)
						.getSelectedItemPosition();
				if (p >= WeShopDetailPageView.getDetail(this.view)
						.album.pics.size() - 1) {
					WeShopDetailPageView
							.setScrollingBack(this.view,
									!WeShopDetailPageView
											.isScrollingBack(this.view));
				}
			}
	}
}
