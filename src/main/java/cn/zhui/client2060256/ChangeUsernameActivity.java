package cn.zhui.client2060256;

import android.os.Bundle;

import unnamed.ChangeUsernameLayout;

/** Changes the user name of the logged-in account. */
public class ChangeUsernameActivity extends TitledActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is built with this activity in both arguments and fills the screen.
        setContentView(new ChangeUsernameLayout(this, this));
    }
}
