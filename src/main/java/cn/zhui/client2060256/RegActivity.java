package cn.zhui.client2060256;

import android.os.Bundle;

import unnamed.RegFormView;

/** Registration of a new account, which is logged in at once. */
public class RegActivity extends TitledActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The form is built in code, with this screen passed both as context and as the activity.
        setContentView(new RegFormView(this, this));
    }
}
