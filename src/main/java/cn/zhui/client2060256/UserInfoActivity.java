package cn.zhui.client2060256;

import android.os.Bundle;

import unnamed.UserInfoView;

/** The stored account details, with logout (or login and registration when logged out). */
public class UserInfoActivity extends TitledActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built in code, with this screen passed both as context and as the activity.
        setContentView(new UserInfoView(this, this));
    }
}
