/*
 * Loads the preference screen from XML, then fills in at run time the choices of the interval list
 * and the two hour lists. It also gives each preference a summary that shows its current value.
 * Each preference gets its own change listener, built from this activity and that preference. What
 * happens on a change, including updating the summary, is left to those listener classes.
 */
package cn.zhui.client2060256;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import unnamed.BgNotificationPreferenceListener;
import unnamed.EndTimePreferenceListener;
import unnamed.IntervalPreferenceListener;
import unnamed.StartTimePreferenceListener;
import unnamed.VibratePreferenceListener;

/**
 * The notification settings: whether the app looks for new content in the background
 * (CheckNewService, or the push service when push_type is "socket"), whether it vibrates, how
 * often it asks, and the hours in which it may notify.
 */
public class LocalSettingsActivity extends PreferenceActivity {

    /** The check intervals in minutes, and their names. */
    public String[] intervalValues = { "15", "30", "60", "120" };
    /**
     * Must stay index-aligned with intervalValues: the entry at index i names the value at index
     * i, so "1 hour" names "60".
     */
    public String[] intervalEntries = { "15 minutes", "30 minutes", "1 hour", "2 hours" };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.settings_title);
        addPreferencesFromResource(R.xml.local_settings);
        // Twenty-five hour choices, "0" through "24". Each one is used both as the shown name and
        // as the stored value of the start and end lists.
        String[] hours = new String[25];
        for (int i = 0; i < hours.length; i++)
            hours[i] = String.valueOf(i);

        CheckBoxPreference background = (CheckBoxPreference) findPreference("bgnotification");
        // The summary shows the stored state when the screen opens; updating it after a change
        // falls to the listener.
        background.setSummary(background.isChecked() ? R.string.open : R.string.close);
        background.setOnPreferenceChangeListener(new BgNotificationPreferenceListener(this, background));
        CheckBoxPreference vibrate = (CheckBoxPreference) findPreference("vibrate");
        vibrate.setSummary(vibrate.isChecked() ? R.string.open : R.string.close);
        vibrate.setOnPreferenceChangeListener(new VibratePreferenceListener(this, vibrate));

        ListPreference interval = (ListPreference) findPreference("interval");
        interval.setEntries(intervalEntries);
        interval.setEntryValues(intervalValues);
        // getEntry looks up the stored value among the entry values set just above, so those must
        // be set first. With no stored value, or one that isn't in the list, getEntry gives null.
        interval.setSummary(interval.getEntry());
        interval.setOnPreferenceChangeListener(new IntervalPreferenceListener(this, interval));
        ListPreference start = (ListPreference) findPreference("starttime");
        start.setEntries(hours);
        start.setEntryValues(hours);
        // The summary is the stored hour followed by the hour string, for example "8" and then
        // that string.
        start.setSummary(start.getValue() + getString(R.string.hour));
        start.setOnPreferenceChangeListener(new StartTimePreferenceListener(this, start));
        ListPreference end = (ListPreference) findPreference("endtime");
        end.setEntries(hours);
        end.setEntryValues(hours);
        end.setSummary(end.getValue() + getString(R.string.hour));
        end.setOnPreferenceChangeListener(new EndTimePreferenceListener(this, end));
    }
}
