/*
 * Timer task that runs on the scheduler's thread and posts a ProgressUpdater to the activity's
 * handler, so the views are updated on the handler's thread.
 */
package unnamed;

import cn.zhui.client2060256.MediaPlayerActivity;

final class ProgressScheduler implements Runnable {
	final MediaPreparedListener outer;
	   ProgressScheduler(MediaPreparedListener parent) {
	          this.outer = parent;
	   }
       public final void run() {
             MediaPlayerActivity.getHandler(this.outer.activity).post(new ProgressUpdater(this));
         }

   }
