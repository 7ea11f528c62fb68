package cn.zhui.client2060256;

import android.os.Bundle;

import unnamed.LoginLayout;

/** Login with user name and password; the result is -1 (RESULT_OK) once logged in. */
public class LoginActivity extends TitledActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole login screen lives in LoginLayout; this activity only hosts it.
        setContentView(new LoginLayout(this, this));
    }
}
