/*
 * Handles a change to the interval list preference. It finds the chosen value's label for the
 * summary and saves the raw value under "interval" in the named shared preferences. When the
 * push_type resource is "http", it also stops and restarts the check service. Returning true lets
 * the preference accept the new value.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client2060256.CheckNewService;
import cn.zhui.client2060256.LocalSettingsActivity;
import cn.zhui.client2060256.R;

public final class IntervalPreferenceListener implements Preference.OnPreferenceChangeListener
{
			private LocalSettingsActivity	activity;
			private ListPreference 			preference;

			public IntervalPreferenceListener(LocalSettingsActivity activity, ListPreference preference)
			{
						this.activity = activity;
						this.preference = preference;
			}
	
			public final boolean onPreferenceChange(Preference changed, Object newValue)
			{
						int i;
						// Only the first three values are searched. Example: a value matching
						// index 1 shows intervalEntries[1]. If none match, i ends at 3 and index 3
						// of intervalEntries is read.
						for(i = 0; i < 3; i++)
						{
									if(activity.intervalValues[i].equals(newValue))
												break;
						}
						preference.setSummary(activity.intervalEntries[i]);
						
						final SharedPreferences.Editor editor = activity.getSharedPreferences("cn.zhui.client2060256_preferences", 0).edit();
						editor.putString("interval", ((String) newValue));
						// commit writes synchronously, so the new interval is stored before the
						// service is restarted below.
						editor.commit();
						
						// Restart the polling service so it picks up the new interval
						if(activity.getString(R.string.push_type).equals("http"))
						{
									Intent intent1 = new Intent(activity, CheckNewService.class);
									activity.stopService(intent1);
									Intent intent2 = new Intent(activity, CheckNewService.class);
									activity.startService(intent2);
						}
						return true;
			}
}
