/*
 * Toggles playback from one button. When the player is playing, it shows the play icon and pauses;
 * otherwise it shows the pause icon and starts. The icon thus shows the action the next tap will
 * take. Both the player and the button come from MediaPlayerActivity's static accessors.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.MediaPlayerActivity;

public final class PlayPauseClickListener implements View.OnClickListener {
	
	   private MediaPlayerActivity activity;
	
	   public PlayPauseClickListener(MediaPlayerActivity a) {
		   this.activity = a;
	   }

       public final void onClick(View view) {
           if(MediaPlayerActivity.getPlayer(this.activity).isPlaying()) {
                  MediaPlayerActivity.getPlayPauseButton(this.activity).setImageResource(R.drawable.media_play);
                  MediaPlayerActivity.getPlayer(this.activity).pause();
              } else {
                  MediaPlayerActivity.getPlayPauseButton(this.activity).setImageResource(R.drawable.media_pause);
                  MediaPlayerActivity.getPlayer(this.activity).start();
              }
       }
   }
