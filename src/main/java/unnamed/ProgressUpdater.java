/*
 * Refreshes the player's time text and progress bar while playback is running; when paused or
 * stopped it leaves them unchanged.
 */
package unnamed;

import cn.zhui.client2060256.MediaPlayerActivity;

final class ProgressUpdater implements Runnable {
	   private ProgressScheduler scheduler;

       ProgressUpdater(ProgressScheduler scheduler) {
       this.scheduler = scheduler;
   }
       public final void run() {
              if(MediaPlayerActivity.getPlayer(this.scheduler.outer.activity).isPlaying()) {
                     float position = (float)MediaPlayerActivity.getPlayer(this.scheduler.outer.activity).getCurrentPosition();
                     int duration = MediaPlayerActivity.getPlayer(this.scheduler.outer.activity).getDuration();
                     MediaPlayerActivity.getTimeView(this.scheduler.outer.activity).setText(MediaPlayerActivity.formatTime((int)position) + " / " + MediaPlayerActivity.formatTime(duration));
                     // position is a float, so the division is not truncated before scaling.
                     // Example: 30000 ms of 120000 ms with a bar max of 1000 gives 0.25 * 1000 =
                     // 250.
                     MediaPlayerActivity.getProgressBar(this.scheduler.outer.activity).setProgress((int)(position / (float)duration * (float)MediaPlayerActivity.getProgressBar(this.scheduler.outer.activity).getMax()));
                 }

           }
   }
