/*
 * Opens the web-app screen from the intent the main screen builds, and checks its splash ad and
 * embedded web view against the local server. While the ad is shown, the page does not load until
 * the ad is tapped; an ad with another ShowType lets the page load at once. The web view's client
 * and download listener are taken from its Robolectric shadow and called directly.
 */
package cn.zhui.client2060256;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.zhui.client2060256.view.InnerWebView;

import unnamed.ActionItem;

public class PhoneGapTest extends AppTest {

    private PhoneGap open() throws Exception {
        Intent intent = HtmlModeTest.fromMain("Web app");
        // The main screen points the web app at htmlapp.html on the local server.
        assertEquals("http://localhost:" + port() + "/htmlapp.html", intent.getStringExtra("url"));
        return Robolectric.buildActivity(PhoneGap.class, intent).setup().get();
    }

    @Test
    public void theWebAppShowsTheServersAdAndATapOnItOpensItsActionThenThePage() throws Exception {
        PhoneGap pg = open();
        waitFor(() -> PhoneGap.isAdImageLoaded(pg));
        // Idling the main looper runs the step posted to show the ad once its image has loaded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, pg.adLayout.getVisibility());
        // No URL has loaded yet, because the ad holds the page back.
        assertNull(shadowOf(PhoneGap.getWebView(pg)).getLastLoadedUrl());
        pg.adImageView.performClick();
        InnerWebView web = PhoneGap.getWebView(pg);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(View.GONE, pg.adLayout.getVisibility());
        assertEquals(6, ((ActionItem) shadowOf(pg).getNextStartedActivity().getSerializableExtra("ActionItem")).actionCode);
        // The tap records when the ad last popped up in the login preferences.
        assertTrue(pg.getSharedPreferences("login", 0).contains("LastAdvPopupDate"));

        // The embedded web view keeps its own history, and asks before a download.
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.doUpdateVisitedHistory(web, "http://localhost:" + port() + "/htmlapp.html", false);
        client.doUpdateVisitedHistory(web, "http://localhost:" + port() + "/home.html", false);
        // Returning true means the app handles the actiongroup link itself rather than the web
        // view.
        assertTrue(client.shouldOverrideUrlLoading(web, "actiongroup:2"));
        // The group's shops (262) ask a device without a login to log in first (200001).
        waitFor(() -> shadowOf(pg).peekNextStartedActivity() != null);
        assertEquals(200001, ((ActionItem) shadowOf(pg).getNextStartedActivity().getSerializableExtra("ActionItem")).actionCode);
        // Back returns to the web view's previous page instead of leaving the screen.
        pg.onBackPressed();
        assertEquals("http://localhost:" + port() + "/htmlapp.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getDownloadListener().onDownloadStart("http://localhost:" + port() + "/media/film.wav", "", "", "audio/wav", 10);
        click(dialogWith(pg.getString(R.string.download_confirm)), DialogInterface.BUTTON_POSITIVE);
        // Confirming hands the file's URL to another app as the intent's data.
        assertEquals("http://localhost:" + port() + "/media/film.wav", shadowOf(pg).getNextStartedActivity().getDataString());
    }

    @Test
    public void anAdOfAnotherShowTypeDoesNotHoldThePageBack() throws Exception {
        server.store().getJSONObject("SplashAd").put("ShowType", 2);
        PhoneGap pg = open();
        InnerWebView web = PhoneGap.getWebView(pg);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertNotNull(pg.adLayout);
        // The ad layout is still built, but it is never added to the screen.
        assertNull(pg.adLayout.getParent());
    }
}
