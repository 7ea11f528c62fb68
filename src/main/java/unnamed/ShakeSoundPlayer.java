/*
 * Prepares a one-stream SoundPool with the shake sound loaded under key 1; callers use the public
 * fields.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import cn.zhui.client2060256.R;

import java.util.HashMap;

/**
 * The sound of a shake (sound 1), played at the media volume.
 */
public final class ShakeSoundPlayer {

    public final AudioManager audioManager;
    public final SoundPool soundPool;
    public final HashMap soundIds = new HashMap();

    public ShakeSoundPlayer(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        soundPool = new SoundPool.Builder().setMaxStreams(1).build();
        // load is asynchronous, so the stored id may not play until loading completes.
        soundIds.put(1, soundPool.load(context, R.raw.shake, 1));
    }
}
