/*
 * Runs one shake on a CShakeView. Unless the view is busy, it starts a shake when no result is
 * showing; otherwise it animates the current result layout and restarts the shake. It then hides
 * the hint and plays the sound stored under key 1 in the view's sound player at the current
 * music-stream volume.
 */
package unnamed;

import android.media.AudioManager;
import android.view.View;

import cn.zhui.client2060256.view.CShakeView;

public class ShakeAnimator {

	public final CShakeView shakeView;

	public ShakeAnimator(CShakeView shakeView) {
		this.shakeView = shakeView;
	}

	public void playShake() {
		// Returning here also skips hiding the hint and playing the sound.
		if (CShakeView.isBusy(shakeView)) {
			return;
		}
		if (CShakeView.getResultView(shakeView).getVisibility() == View.GONE) {
			shakeView.startShake();
		} else {
			// Only layout types 11, 12, 18 and 19 get the shake animation; any other type goes
			// straight to restartShake.
			switch (CShakeView.getLayoutType(shakeView)) {
				case 11:
					CShakeView.getLayout11View(shakeView)
							.startAnimation(CShakeView.getShakeAnimation(shakeView));
					break;
				case 12:
					CShakeView.getLayout12View(shakeView)
							.startAnimation(CShakeView.getShakeAnimation(shakeView));
					break;
				case 18:
					CShakeView.getLayout18View(shakeView)
							.startAnimation(CShakeView.getShakeAnimation(shakeView));
					break;
				case 19:
					CShakeView.getLayout19View(shakeView)
							.startAnimation(CShakeView.getShakeAnimation(shakeView));
					break;
			}
			shakeView.restartShake();
		}
		// 隐藏提示
		CShakeView.getHintView(shakeView).setVisibility(View.INVISIBLE);
		// 播放声音
		ShakeSoundPlayer shakeSoundPlayer = CShakeView.getSoundPlayer(shakeView);
		float streamVolumeCurrent = (float) shakeSoundPlayer.audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		float streamVolumeMax = (float) shakeSoundPlayer.audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Ratio of the current to the maximum music volume: 6 of 15 gives 0.4, used for both
		// channels.
		float volume = streamVolumeCurrent / streamVolumeMax;
		// soundIds.get(1) must be an Integer sound id already loaded into the pool. Priority 1.
		shakeSoundPlayer.soundPool.play((Integer) shakeSoundPlayer.soundIds.get(1),
				volume, volume, 1, loop, rate);
	}
	
	/**
	 * SoundPool loop count 0 plays the sound once.
	 */
	private static final int loop = 0;

	/**
	 * 1.0 is normal playback speed.
	 */
	private static final float rate = 1.0F;
	
}
