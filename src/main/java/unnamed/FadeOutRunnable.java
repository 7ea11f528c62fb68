/*
 * Hides the splash ad with a one-second fade from full opacity to none. It then releases the latch
 * that the splash thread waits on before loading the page.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

import cn.zhui.client2060256.PhoneGap;

public final class FadeOutRunnable implements Runnable {

    private PhoneGap phoneGap;

    public FadeOutRunnable(PhoneGap phoneGap1) {
        super();
        phoneGap = phoneGap1;
    }

    @Override
    public final void run() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
        alphaAnimation.setDuration(1000L);
        phoneGap.adLayout.startAnimation(alphaAnimation);
        // 8 is View.GONE, so the layout stops taking space and stops getting touches.
        phoneGap.adLayout.setVisibility(8);
        PhoneGap.getAdHiddenLatch().countDown();
    }
}
