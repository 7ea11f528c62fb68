/*
 * Fades the loading view from fully opaque to fully transparent over 1000 milliseconds and sets it
 * to GONE in the same call, without waiting for the animation to end.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

import cn.zhui.client2060256.main;

public final class LoadingFadeOutRunnable
    implements Runnable
{

    public LoadingFadeOutRunnable(main main1)
    {
        activity = main1;
    }

    public final void run()
    {
        AlphaAnimation alphaanimation = new AlphaAnimation(1.0F, 0.0F);
        alphaanimation.setDuration(1000L);
        main.getLoadingView(activity).startAnimation(alphaanimation);
        main.getLoadingView(activity).setVisibility(8);
    }

    private main activity;
}
