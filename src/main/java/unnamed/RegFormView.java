/*
 * Registration form view. It inflates the form layout and binds its four fields to one submit
 * listener. It also sets the activity header to the agreement title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.RegActivity;

public final class RegFormView extends RelativeLayout {

    final RegActivity activity;

    public RegFormView(RegActivity activity1, Context context) {
        super(context);
        activity = activity1;
        inflate(context, R.layout.reg_main, this);
        EditText usernameEdit = (EditText) findViewById(R.id.username_edit);
        EditText passwordEdit = (EditText) findViewById(R.id.password_edit);
        EditText phoneEdit = (EditText) findViewById(R.id.phone_edit);
        EditText emailEdit = (EditText) findViewById(R.id.email_edit);
        TextView submitButton = (TextView) findViewById(R.id.reg_submit_btn);
        // The fields are passed to the listener directly, so their values are read at tap time and
        // not when the view is built.
        submitButton.setOnClickListener(new RegSubmitListener(this, activity1, usernameEdit, passwordEdit, phoneEdit, emailEdit));
        activity1.setHeader(getResources().getString(R.string.reg_title_agreement), null);
    }
}
