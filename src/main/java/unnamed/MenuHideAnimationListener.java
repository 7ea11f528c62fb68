/*
 * Tracks the menu's hide animation. The animating flag is raised when the animation starts; at its
 * end the menu is marked hidden and the flag is cleared, so the visible flag only changes once the
 * animation has finished.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client2060256.view.BaseMenuBar;

public final class MenuHideAnimationListener implements android.view.animation.Animation.AnimationListener {

	private BaseMenuBar menuBar;
	
    public MenuHideAnimationListener(BaseMenuBar bar) {
        menuBar = bar;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        BaseMenuBar.setMenuVisible(menuBar, false);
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
