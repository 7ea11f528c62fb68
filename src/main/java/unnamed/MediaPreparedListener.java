/*
 * Runs once the media player is prepared. It swaps the loading view for the time view, sets the
 * title text and starts playback. It then schedules a ProgressScheduler on the activity's timer
 * every second after a one-second delay. activity is package-visible so the scheduler chain can
 * reach it.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.zhui.client2060256.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
	   final MediaPlayerActivity activity;
		
	   public MediaPreparedListener(MediaPlayerActivity a) {
		   this.activity = a;
	   }
	
       public final void onPrepared(MediaPlayer mp) {
        MediaPlayerActivity.getLoadingView(activity).setVisibility(View.GONE);
        MediaPlayerActivity.getTimeView(activity).setVisibility(View.VISIBLE);
        MediaPlayerActivity.getTitleView(activity).setText("film");
        mp.start();
        MediaPlayerActivity.getTimer(activity).scheduleAtFixedRate(new ProgressScheduler(this), 1000, 1000, TimeUnit.MILLISECONDS);
    }
   }
