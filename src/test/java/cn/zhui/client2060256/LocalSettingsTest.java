/*
 * Tests the local settings screen and the background check service. The first test calls each
 * preference's change listener directly, as a user's choice would, then checks the started
 * service, the summaries and the stored value. The second test seeds the default preferences, adds
 * one story to the server's "news" list and starts CheckNewService, which must post exactly one
 * notification about it.
 */
package cn.zhui.client2060256;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import unnamed.ActionItem;

public class LocalSettingsTest extends AppTest {

    @Test
    public void turningTheBackgroundCheckOnStartsItsServiceAndTheChoicesShowInTheSummaries() {
        LocalSettingsActivity settings = Robolectric.buildActivity(LocalSettingsActivity.class).setup().get();
        CheckBoxPreference background = (CheckBoxPreference) settings.findPreference("bgnotification");
        // The listener is called by hand instead of through a click, so the service start, the
        // summaries and the stored "interval" value checked here all come from the listener's own
        // work.
        background.getOnPreferenceChangeListener().onPreferenceChange(background, true);
        assertEquals(CheckNewService.class.getName(), shadowOf(settings).getNextStartedService().getComponent().getClassName());
        assertEquals("On", background.getSummary());
        ListPreference interval = (ListPreference) settings.findPreference("interval");
        interval.getOnPreferenceChangeListener().onPreferenceChange(interval, "120");
        assertEquals("2 hours", interval.getSummary());
        // "cn.zhui.client2060256_preferences" is the default shared preferences file that Android
        // names after the package.
        assertEquals("120", settings.getSharedPreferences("cn.zhui.client2060256_preferences", 0).getString("interval", ""));
        ListPreference end = (ListPreference) settings.findPreference("endtime");
        end.getOnPreferenceChangeListener().onPreferenceChange(end, "23");
        assertEquals("23:00", end.getSummary());
    }

    @Test
    public void theServiceNotifiesOfStoriesThatTheServerGotSinceItsLastCheck() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        int stories = server.store().getJSONObject("Lists").getJSONObject("news").getJSONArray("ContentItems").length();
        // Setting LastCount to the current count means that only the story added next counts as
        // new (stories + 1 − stories = 1, as the title reports); starttime 0 and endtime 24 span
        // every hour of the day.
        app.getSharedPreferences("cn.zhui.client2060256_preferences", 0).edit().putInt("LastCount", stories)
                .putString("starttime", "0").putString("endtime", "24").commit();
        server.store().getJSONObject("Lists").getJSONObject("news").getJSONArray("ContentItems")
                .put(new JSONObject().put("Title", "Late opening on Friday").put("Summary", "Until ten"));
        // The service is created and given one start command with flags 0 and start id 1.
        ServiceController<CheckNewService> service = Robolectric.buildService(CheckNewService.class).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(manager).size() == 1);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New stories: 1", shadowOf(notification).getContentTitle().toString());
        assertEquals("Late opening on Friday", shadowOf(notification).getContentText().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        // The notification's content intent must carry an ActionItem with code 6.
        assertEquals(6, ((ActionItem) open.getSerializableExtra("ActionItem")).actionCode);
        service.destroy();
    }
}
