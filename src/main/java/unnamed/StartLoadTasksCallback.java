/*
 * Starts the detail page's loading work when called. A DetailLoadTask runs when the view has a
 * task container and the page options allow loading. A DetailExtraLoadTask runs unless
 * MyApplication.skipExtraLoad is set. Each task is stored on the view before it is executed.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Build;

import cn.zhui.client2060256.MyApplication;
import cn.zhui.client2060256.view.WeShopDetailPageView;

/**
 * 启动详情页加载任务的回调
 * 
 * 
 */
public final class StartLoadTasksCallback implements Callback {
	private WeShopDetailPageView view;
	private DetailLoadInfo pageData;

	public StartLoadTasksCallback(WeShopDetailPageView view, DetailLoadInfo pageData) {
		this.view = view;
		this.pageData = pageData;
	}

	@Override
	public final void call() {
		// The container check comes first, so pageData is read only when a container exists.
		if (WeShopDetailPageView.getTaskContainer(this.view) != null
				&& this.pageData.options.loadEnabled) {
			WeShopDetailPageView.setLoadTask(this.view, new DetailLoadTask(
					WeShopDetailPageView.getActivity(this.view),
					WeShopDetailPageView.getTaskContainer(this.view), null,
					this.pageData.loadParam));

			// From Honeycomb on, the tasks run on the shared thread pool instead of the shared
			// serial executor. Older versions use execute().
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				WeShopDetailPageView.getLoadTask(this.view)
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				WeShopDetailPageView.getLoadTask(this.view)
						.execute();
			}
		}
		
        // This check is independent of the one above, so the extra task starts even when the load
        // task was skipped.
        if(!MyApplication.skipExtraLoad){
			WeShopDetailPageView.setExtraLoadTask(this.view, new DetailExtraLoadTask(WeShopDetailPageView.getActivity(this.view)));	
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				WeShopDetailPageView.getExtraLoadTask(this.view)
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				WeShopDetailPageView.getExtraLoadTask(this.view)
						.execute();
			}
		}
	}
}
