/*
 * Shows a ChangePasswordLayout, built with this activity for both of its arguments, as the whole
 * screen once the titled setup has run.
 */
package cn.zhui.client2060256;

import android.os.Bundle;

import unnamed.ChangePasswordLayout;

/** Changes the password of the logged-in account. */
public class ChangePasswordActivity extends TitledActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ChangePasswordLayout(this, this));
    }
}
