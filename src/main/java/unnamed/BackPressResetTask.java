/*
 * Runnable that clears the application's ready flag by calling MyApplication.setReady with false
 * each time it runs.
 */
package unnamed;

import cn.zhui.client2060256.MyApplication;

public final class BackPressResetTask implements Runnable {
	
	private MyApplication application;
	
	public BackPressResetTask(MyApplication application) {
		this.application = application;
    }
    
	public final void run() {
		MyApplication.setReady(application, false);
    }
}
