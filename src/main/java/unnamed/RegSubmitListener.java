/*
 * Reads and trims the registration fields when submit is tapped. If the username and password are
 * both non-empty, it runs a RegisterTask on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client2060256.RegActivity;

/**
 * Flag the header is set with, passed to the activity header call as null.
 */
final class RegSubmitListener implements View.OnClickListener {

    final RegFormView form;
    private EditText usernameField;
    private EditText passwordField;
    private EditText phoneField;
    private EditText emailField;

    RegSubmitListener(RegFormView form1, RegActivity activity, EditText usernameEdit, EditText passwordEdit, EditText phoneEdit, EditText emailEdit) {
        form = form1;
        usernameField = usernameEdit;
        passwordField = passwordEdit;
        phoneField = phoneEdit;
        emailField = emailEdit;
    }

    @Override
    public final void onClick(View v) {
        String username = usernameField.getText().toString().trim();
        String password = passwordField.getText().toString().trim();
        String phone = phoneField.getText().toString().trim();
        String email = emailField.getText().toString().trim();
        // Phone and email may be empty; only the username and password are required.
        if (username != null && password != null && !username.equals("") && !password.equals("")) {
            // The register call runs on a plain background thread, so the UI thread does not
            // block.
            Thread t = new Thread(new RegisterTask(this, username, password, phone, email));
            t.start();
        }
    }
}
