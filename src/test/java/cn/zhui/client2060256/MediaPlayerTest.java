/*
 * Checks the "Shop film" entry of the launcher end to end. Its intent must carry a url on the
 * local test server's port. The player screen built from that intent must start playing, hide its
 * loading view and show the total length. Its play button must then pause and resume playback.
 */
package cn.zhui.client2060256;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class MediaPlayerTest extends AppTest {

    @Test
    public void theShopFilmPlaysPausesAndShowsItsTime() throws Exception {
        Intent intent = HtmlModeTest.fromMain("Shop film");
        String url = intent.getStringExtra("url");
        assertEquals("http://localhost:" + port() + "/media/film.wav", url);
        // Robolectric's ShadowMediaPlayer needs media info registered for the exact data source
        // before the player prepares it. The 75000 is the duration in ms and 0 the preparation
        // delay, so 75 s shows as the " / 1:15" suffix checked below.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(75000, 0));
        MediaPlayerActivity player = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup().get();
        // The loading view is only checked once playback has begun, as a later state than the
        // screen's setup.
        waitFor(() -> MediaPlayerActivity.getPlayer(player).isPlaying());
        assertEquals(View.GONE, MediaPlayerActivity.getLoadingView(player).getVisibility());
        waitFor(() -> MediaPlayerActivity.getTimeView(player).getText().toString().endsWith(" / 1:15"));
        // Each click is checked at once with no wait: the first must stop playback and the second
        // must restart it.
        MediaPlayerActivity.getPlayPauseButton(player).performClick();
        assertFalse(MediaPlayerActivity.getPlayer(player).isPlaying());
        MediaPlayerActivity.getPlayPauseButton(player).performClick();
        assertTrue(MediaPlayerActivity.getPlayer(player).isPlaying());
    }
}
