/*
 * Handles the vibrate checkbox. It shows the open or close label as the summary for the new state
 * and saves that state under "vibrate" in the app's preferences file, committing synchronously.
 */
package unnamed;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client2060256.LocalSettingsActivity;
import cn.zhui.client2060256.R;

public final class VibratePreferenceListener implements android.preference.Preference.OnPreferenceChangeListener
{
    private LocalSettingsActivity activity;
    private CheckBoxPreference preference;
    public VibratePreferenceListener(LocalSettingsActivity localsettingsactivity, CheckBoxPreference checkboxpreference)
    {
        activity = localsettingsactivity;
        preference = checkboxpreference;
    }

    public final boolean onPreferenceChange(Preference preference1, Object obj)
    {
        // The Boolean is the state after the tap, so ticking the box shows the open label.
        preference.setSummary(((Boolean)obj).booleanValue() ? activity.getString(R.string.open) : activity
                        .getString(R.string.close));
        activity
                .getSharedPreferences(
                		"cn.zhui.client2060256_preferences", 0)
                .edit().putBoolean("vibrate", ((Boolean)obj).booleanValue()).commit();
        // Returning true lets the checkbox take the new state as well.
        return true;
    }
}
