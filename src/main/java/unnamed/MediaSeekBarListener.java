/*
 * Seeks the player when the user drags the seek bar; progress changes made by code are ignored.
 */
package unnamed;

import android.widget.SeekBar;

import cn.zhui.client2060256.MediaPlayerActivity;

public final class MediaSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener { 

	private MediaPlayerActivity activity;
	
	public MediaSeekBarListener(MediaPlayerActivity mediaplayeractivity)
	{
		activity = mediaplayeractivity;
	}
	
	public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser)
	{
		if (fromUser)
		{
			// Progress becomes a fraction of the bar's maximum and is applied to the duration:
			// progress 25 of 100 on a 200000 ms track seeks to 50000 ms.
			double fraction = (1.0D * (double)progress) / (double)seekbar.getMax();
			MediaPlayerActivity.getPlayer(activity).seekTo((int)((double)activity.getPlayer(activity).getDuration() * fraction));
			seekbar.setProgress(progress);
		}
	}

	public final void onStartTrackingTouch(SeekBar seekbar)
	{}

	public final void onStopTrackingTouch(SeekBar seekbar)
	{

	}
}
