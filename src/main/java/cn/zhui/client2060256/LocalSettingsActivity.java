package cn.zhui.client2060256;

import android.app.Activity;
import android.os.Bundle;

/**
 * The local settings, opened by the options list's settings row. Its preferences come with the
 * settings part of the app (g1 J10).
 */
public class LocalSettingsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.option_settings);
    }
}
