/*
 * On a tap it reads both name fields, then calls Api.changeUsername on a new thread. The server's
 * message is posted back as a toast through the activity's handler. On success the new name
 * replaces "username" in the "login" preferences and the activity finishes. Any exception posts
 * the request_timeout string instead.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import cn.zhui.client2060256.ChangeUsernameActivity;
import cn.zhui.client2060256.R;

/**
 * Sends the current and the new user name of ChangeUsernameLayout on a worker thread; the server's
 * message is shown, and on success the new name is stored and the screen closes.
 */
final class ChangeUsernameClickListener implements View.OnClickListener {

    private final ChangeUsernameActivity activity;
    private final EditText oldName;
    private final EditText newName;

    ChangeUsernameClickListener(ChangeUsernameLayout layout, ChangeUsernameActivity activity, EditText oldName, EditText newName) {
        this.activity = activity;
        this.oldName = oldName;
        this.newName = newName;
    }

    public void onClick(View view) {
        // The text is read before the thread starts, so the worker never touches the EditText
        // views.
        final String from = oldName.getText().toString().trim();
        final String to = newName.getText().toString().trim();
        new Thread(() -> {
            try {
                ResultHolder response = Api.changeUsername(activity, from, to);
                ChangeUsernameActivity.getHandler(activity).post(new ChangePasswordResultPoster(activity, response.status.message));
                if (response.status.success) {
                    SharedPreferences.Editor editor = activity.getSharedPreferences("login", 0).edit();
                    editor.putString("username", to);
                    // commit writes the preference synchronously, which is acceptable here because
                    // this runs off the UI thread.
                    editor.commit();
                    activity.finish();
                }
            } catch (Exception e) {
                ChangeUsernameActivity.getHandler(activity).post(new ChangePasswordResultPoster(activity, activity.getString(R.string.request_timeout)));
            }
        }).start();
    }
}
