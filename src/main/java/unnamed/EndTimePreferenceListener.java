/*
 * Handles changes to the end-time list preference. It shows the chosen value followed by the hour
 * label as the summary and saves the raw value under "endtime" in the app's preferences.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client2060256.LocalSettingsActivity;
import cn.zhui.client2060256.R;

public final class EndTimePreferenceListener implements android.preference.Preference.OnPreferenceChangeListener
{
	private LocalSettingsActivity activity;
	private ListPreference preference;
	
	public EndTimePreferenceListener(LocalSettingsActivity localsettingsactivity, ListPreference listpreference)
	{
        activity = localsettingsactivity;
        preference = listpreference;
	}

	public final boolean onPreferenceChange(Preference preference1, Object obj)
	{
		// For a chosen value of "22", the summary becomes "22" plus the hour string, while the
		// stored value keeps no suffix.
		preference.setSummary((new StringBuilder())
				.append((String)obj)
				.append(activity.getString(R.string.hour))
				.toString());
		SharedPreferences.Editor editor = activity.getSharedPreferences("cn.zhui.client2060256_preferences", 0).edit();
		editor.putString("endtime", (String)obj);
		editor.commit();
		return true;
	}
}
