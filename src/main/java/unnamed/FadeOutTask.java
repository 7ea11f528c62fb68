/*
 * Runnable that starts a one-second alpha fade from opaque to transparent on the HTML screen's
 * hint view, and in the same step sets that view to GONE.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client2060256.HtmlModeActivity;

public final class FadeOutTask implements Runnable {
	
	private HtmlModeActivity activity;
	
	public FadeOutTask(HtmlModeActivity activity) {
		this.activity = activity;
	}
    
    public final void run() {
		AlphaAnimation fadeout = new AlphaAnimation(1.0f, 0.0f);
		fadeout.setDuration(1000);

		HtmlModeActivity.getHintView(activity).startAnimation(fadeout);
		HtmlModeActivity.getHintView(activity).setVisibility(View.GONE);
	}
}
