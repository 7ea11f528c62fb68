package unnamed;

import android.os.Build;

import cn.zhui.client2060256.MyApplication;
import cn.zhui.client2060256.view.WeShopDetailPageView;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 启动详情页加载任务的回调
 * 
 * 
 */
public final class DetailPageLoadTask implements Callback {
	private WeShopDetailPageView view;
	private DetailLoadInfo pageData;

	public DetailPageLoadTask(WeShopDetailPageView view, DetailLoadInfo pageData) {
		this.view = view;
		this.pageData = pageData;
	}

	@Override
	public final void call() {
		if (WeShopDetailPageView.getTaskContainer(this.view) != null
				&& this.pageData.options.loadEnabled) {
			WeShopDetailPageView.setLoadTask(this.view, new DetailLoadTask(
					WeShopDetailPageView.getActivity(this.view),
					WeShopDetailPageView.getTaskContainer(this.view), null,
					this.pageData.loadParam));

			// From Honeycomb on, each task gets its own new pool (3 core threads, up to 100,
			// unbounded queue) instead of the shared serial executor. Older versions use
			// execute().
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				WeShopDetailPageView.getLoadTask(this.view)
						.executeOnExecutor(
								new ThreadPoolExecutor(3, 100, 0L,
										TimeUnit.MILLISECONDS,
										new LinkedBlockingQueue()));
			} else {
				WeShopDetailPageView.getLoadTask(this.view)
						.execute();
			}
		}
		
        if(!MyApplication.skipExtraLoad){
			WeShopDetailPageView.setExtraLoadTask(this.view, new DetailExtraLoadTask(WeShopDetailPageView.getActivity(this.view)));	
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				WeShopDetailPageView.getExtraLoadTask(this.view)
						.executeOnExecutor(
								new ThreadPoolExecutor(3, 100, 0L,
										TimeUnit.MILLISECONDS,
										new LinkedBlockingQueue()));
			} else {
				WeShopDetailPageView.getExtraLoadTask(this.view)
						.execute();
			}
		}
	}
}
