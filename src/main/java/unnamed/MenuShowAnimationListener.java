/*
 * Tracks the menu's show animation. The animating flag is raised when the animation starts, and
 * the menu is only marked visible, with the flag cleared, once the animation ends.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client2060256.view.BaseMenuBar;

public final class MenuShowAnimationListener implements android.view.animation.Animation.AnimationListener {

	private BaseMenuBar menuBar;
	
    public MenuShowAnimationListener(BaseMenuBar bar) {
        menuBar = bar;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        BaseMenuBar.setMenuVisible(menuBar, true);
        BaseMenuBar.setAnimating(menuBar, false);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        BaseMenuBar.setAnimating(menuBar, true);
    }
}
