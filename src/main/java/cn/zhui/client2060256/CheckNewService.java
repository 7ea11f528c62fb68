/*
 * Runs a single background thread for as long as the service lives: it loops between check and a
 * sleep whose length comes from the preferences. check compares the server's story count with the
 * count saved in the app's default preferences file, saves the new count, and calls notifyNew only
 * when the count has gone up and the current hour falls inside the allowed window. notifyNew posts
 * a notification whose tap opens BaseActivity on a code-6 action, which createView shows as a
 * CListFullView. Interrupting the thread in onDestroy ends the loop.
 */
package cn.zhui.client2060256;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import unnamed.ActionItem;
import unnamed.Api;
import unnamed.Logger;
import unnamed.NewContent;

import java.util.Calendar;

/**
 * Asks the server now and then ("interval" minutes) whether it has new stories, and tells the user
 * with a notification, within the hours "starttime" to "endtime"; a tap opens the news.
 */
public class CheckNewService extends Service {

    /**
     * The same file that holds the user's settings, so interval, hours and vibrate are read from
     * it here.
     */
    private static final String PREFS = "cn.zhui.client2060256_preferences";
    private Thread checker;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A second start command finds the thread already set and does not start another.
        // START_STICKY asks the system to recreate the service after it has been killed.
        if (checker == null) {
            checker = new Thread(this::checkEvery);
            checker.start();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Interrupting wakes the sleep with InterruptedException, which ends the loop.
        if (checker != null)
            checker.interrupt();
        super.onDestroy();
    }

    private void checkEvery() {
        try {
            while (true) {
                check();
                // The interval is read again on every pass, so a change applies from the next wait
                // on; the default of "30" gives 30 × 60000 = 1,800,000 ms, and the long multiplier
                // keeps large values from overflowing int.
                Thread.sleep(Integer.parseInt(getSharedPreferences(PREFS, 0).getString("interval", "30")) * 60000L);
            }
        } catch (InterruptedException e) {
            // stopped
        }
    }

    /** One question to the server; the count of stories seen is kept as "LastCount". */
    void check() {
        SharedPreferences prefs = getSharedPreferences(PREFS, 0);
        try {
            // The stored count goes to the server, with 0 when none has been saved; an
            // unsuccessful status leaves the stored count unchanged.
            NewContent news = Api.checkNew(this, prefs.getInt("LastCount", 0));
            if (!news.status.success)
                return;
            // When no count has been saved yet, the default is the new count itself, so the first
            // check reports 0 new stories. A stored 40 and a count of 43 give 3.
            int fresh = news.count - prefs.getInt("LastCount", news.count);
            // The count is saved even when no notification is sent, so stories found outside the
            // allowed hours are never reported later.
            prefs.edit().putInt("LastCount", news.count).commit();
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // The window runs from starttime up to but not including endtime: with the defaults 8
            // and 22, hour 21 notifies and hour 22 does not. A start at or above the end matches
            // no hour.
            if (fresh > 0 && hour >= Integer.parseInt(prefs.getString("starttime", "8")) && hour < Integer.parseInt(prefs.getString("endtime", "22")))
                notifyNew(fresh, news.title, prefs.getBoolean("vibrate", true));
        } catch (Exception e) {
            // Any failure, including a non-numeric hour setting, is only logged; the loop goes on
            // to its next sleep.
            Logger.debug("ZhuiDebug", "check new: " + e);
        }
    }

    private void notifyNew(int count, String title, boolean vibrate) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel("news", getString(R.string.settings_title), NotificationManager.IMPORTANCE_DEFAULT);
        channel.enableVibration(vibrate);
        manager.createNotificationChannel(channel);
        ActionItem news = new ActionItem();
        news.actionCode = 6;
        news.title = getString(R.string.menu_title_news);
        news.actionParam = "ListId=news";
        // The service is not an activity, so the new-task flag is needed to start one from here.
        Intent open = new Intent(this, BaseActivity.class).putExtra("ActionItem", news).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Notification notification = new Notification.Builder(this, "news")
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(getString(R.string.new_content, count))
                .setContentText(title)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE))
                .build();
        // The fixed id 1 replaces any earlier notification still showing, so only the latest count
        // is ever on screen.
        manager.notify(1, notification);
    }
}
