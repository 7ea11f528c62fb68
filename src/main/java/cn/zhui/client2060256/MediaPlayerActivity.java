/*
 * Builds the player screen and wires play/pause, seek and close to listener classes that receive
 * this activity. It then starts preparing a MediaPlayer for the "url" extra without blocking. When
 * preparation ends, the prepared listener takes over. The listeners reach the player, the handler,
 * the single-thread timer and the views through the static getters.
 */
package cn.zhui.client2060256;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.MediaCloseClickListener;
import unnamed.MediaPreparedListener;
import unnamed.MediaSeekBarListener;
import unnamed.PlayPauseClickListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Plays the sound or film at the address of extra "url", with play/pause, a seek bar and the time
 * played; the bar and time follow the player once a second.
 */
public class MediaPlayerActivity extends Activity {

    private MediaPlayer player;
    private Handler handler;
    private ScheduledExecutorService timer;
    private View loadingView;
    private TextView timeView;
    private TextView titleView;
    private ImageView playPauseButton;
    private SeekBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_player);
        // Created on the main thread, so the work posted to it runs there, where views may be
        // changed; the timer's thread can't touch views directly.
        handler = new Handler();
        // A single background thread for scheduled work, stopped first in onDestroy.
        timer = Executors.newSingleThreadScheduledExecutor();
        loadingView = findViewById(R.id.media_loading);
        timeView = (TextView) findViewById(R.id.media_time);
        titleView = (TextView) findViewById(R.id.media_title);
        playPauseButton = (ImageView) findViewById(R.id.media_play_pause);
        progressBar = (SeekBar) findViewById(R.id.media_progress);
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        progressBar.setOnSeekBarChangeListener(new MediaSeekBarListener(this));
        findViewById(R.id.media_close).setOnClickListener(new MediaCloseClickListener(this));
        // The prepared listener is set before prepareAsync so that the prepared callback can't be
        // missed.
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPreparedListener(this));
        // If setting the source or starting preparation throws, the exception's message is shown
        // as a long toast, and the screen stays open without playback.
        try {
            player.setDataSource(getIntent().getStringExtra("url"));
            player.prepareAsync();
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer stops before the player goes, so no update reads a released player.
        timer.shutdownNow();
        // Drops every pending runnable and message, because a null token matches all of them.
        handler.removeCallbacksAndMessages(null);
        player.release();
        super.onDestroy();
    }

    /** Milliseconds as minutes and seconds, e.g. 75000 as "1:15". */
    public static String formatTime(int millis) {
        // Milliseconds are cut to whole seconds. 605000 gives 605 s, which formats as "10:05".
        // Minutes are not capped at 59, so 3725000 gives "62:05".
        int seconds = millis / 1000;
        // A zero goes before seconds under ten, so 5 s becomes "0:05" and not "0:5".
        return seconds / 60 + ":" + (seconds % 60 < 10 ? "0" : "") + seconds % 60;
    }

    public static MediaPlayer getPlayer(MediaPlayerActivity a) { return a.player; }
    public static Handler getHandler(MediaPlayerActivity a) { return a.handler; }
    public static ScheduledExecutorService getTimer(MediaPlayerActivity a) { return a.timer; }
    public static View getLoadingView(MediaPlayerActivity a) { return a.loadingView; }
    public static TextView getTimeView(MediaPlayerActivity a) { return a.timeView; }
    public static TextView getTitleView(MediaPlayerActivity a) { return a.titleView; }
    public static ImageView getPlayPauseButton(MediaPlayerActivity a) { return a.playPauseButton; }
    public static SeekBar getProgressBar(MediaPlayerActivity a) { return a.progressBar; }
}
