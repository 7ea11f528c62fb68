/*
 * Reacts to the background-notification checkbox. Turning it on starts the background service
 * chosen by the push_type string resource, and turning it off stops that service; either way it
 * then updates the summary and stores the flag under "bgnotification". A push_type of "http"
 * selects CheckNewService and "socket" selects TuisongService. Any other value touches no service
 * but still saves the flag.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client2060256.CheckNewService;
import cn.zhui.client2060256.LocalSettingsActivity;
import cn.zhui.client2060256.R;
import cn.zhui.push.TuisongService;

public final class BgNotificationPreferenceListener implements android.preference.Preference.OnPreferenceChangeListener
{
	private LocalSettingsActivity activity;
	private CheckBoxPreference preference;
	
	public BgNotificationPreferenceListener(LocalSettingsActivity localsettingsactivity, CheckBoxPreference checkboxpreference)
	{
		activity = localsettingsactivity;
		preference = checkboxpreference;
	}

	public final boolean onPreferenceChange(Preference preference1, Object obj)
	{
		SharedPreferences.Editor editor = activity
				.getSharedPreferences("cn.zhui.client2060256_preferences", 0)
				.edit();
		// The new value arrives as a Boolean because the preference is a checkbox, and it is the
		// state after the tap.
		if (((Boolean)obj).booleanValue())
		{
			if (activity.getString(R.string.push_type).equals("http"))
			{
				Intent intent = new Intent(activity, CheckNewService.class);
				activity.startService(intent);
			}

			if (activity.getString(R.string.push_type).equals("socket"))
			{
				Intent intent1 = new Intent(activity, TuisongService.class);
				activity.startService(intent1);
			}

			preference.setSummary(activity.getString(R.string.open));
			editor.putBoolean("bgnotification", true);
			// commit writes synchronously, so the flag is saved before the change is accepted.
			editor.commit();
		} else
		{
			if (activity.getString(R.string.push_type).equals("http"))
			{
				Intent intent2 = new Intent(activity, CheckNewService.class);
				activity.stopService(intent2);
			}

			if (activity.getString(R.string.push_type).equals("socket"))
			{
				Intent intent3 = new Intent(activity, TuisongService.class);
				activity.stopService(intent3);
			}

			preference.setSummary(activity.getString(R.string.close));
			editor.putBoolean("bgnotification", false);
			editor.commit();
		}
		// Returning true lets the checkbox accept the new state.
		return true;
	}
}
