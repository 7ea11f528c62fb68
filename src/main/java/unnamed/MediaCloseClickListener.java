/*
 * Closes the media player screen by finishing its activity on each click.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.MediaPlayerActivity;

public final class MediaCloseClickListener implements android.view.View.OnClickListener { 

	private MediaPlayerActivity activity;
	
	public MediaCloseClickListener(MediaPlayerActivity mediaplayeractivity)
	{
		activity = mediaplayeractivity;
	}
	
	public final void onClick(View view)
	{
		activity.finish();
	}
}
