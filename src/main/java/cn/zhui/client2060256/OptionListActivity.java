package cn.zhui.client2060256;

import android.app.Activity;
import android.os.Bundle;

/**
 * The options list, opened from the last cell of the home menu (extras "isExtends" and
 * "HideAccount"). Its entries come with the options part of the app.
 */
public class OptionListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.options);
    }
}
