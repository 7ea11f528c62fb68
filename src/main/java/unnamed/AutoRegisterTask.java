/*
 * Registers a device account automatically in the background and, on success, saves the returned
 * login string, username and password. doInBackground builds the registration URL from the base
 * URL, the dev_name resource and the common parameters, then wraps the HTTP response in a
 * RegisterResult. onPostExecute then runs on the UI thread and reads the fields it set. A dialog
 * with the credentials appears only when the auto_reg_silent string is empty, and failure posts
 * RegisterFailRunner if a response was parsed or shows a network error otherwise.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.main;

public final class AutoRegisterTask extends AsyncTask
{

    public AutoRegisterTask(Context context1)
    {
        success = false;
        context = context1;
    }

    protected final Object doInBackground(Object aobj[])
    {
        try
        {
            String url = (new StringBuilder()).append(UrlBuilder.getBaseUrl(context, "")).append("/passport/UserRegAuto.").append(UrlBuilder.extension).append("?DevName=").append(context.getString(R.string.dev_name)).append(UrlBuilder.getCommonParams(context)).toString();
            result = new RegisterResult(HttpClient.request(context, url, 0, false, true));
            // If the request or parsing throws, success stays false and result stays null, which
            // is how onPostExecute tells a network failure from a refused registration.
            success = result.status.success;
            statusMessage = result.status.message;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return Boolean.valueOf(success);
    }

    protected final void onPostExecute(Object obj)
    {
        if(success)
        {
            UrlBuilder.loginString = result.loginString;
            String password = result.password;
            if(context.getString(R.string.auto_reg_silent).equals(""))
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                String message = (new StringBuilder()).append(context.getString(R.string.reg_success)).append("\uFF1A\n\n").append(context.getString(R.string.reg_username)).append("\uFF1A").append(result.username).append(context.getString(R.string.reg_password)).append("\uFF1A").append(password).append("\n\n").append(context.getString(R.string.reg_keep)).toString();
                builder.setIcon(R.drawable.alert).setTitle(statusMessage).setMessage(message).show();
            }
            // Mode 0 is private mode, and commit writes the values synchronously before the main
            // screen is refreshed.
            SharedPreferences.Editor editor = context.getSharedPreferences("login", 0).edit();
            editor.putString("loginstr", result.loginString);
            editor.putString("username", result.username);
            editor.putString("password", password);
            editor.commit();
            main.registered = true;
            Logger.log("reg success");
            main.refreshMain(context);
        } else
        if(result != null)
            main.getHandler().post(new RegisterFailRunner(this));
        else
            ActionDispatcher.showMessage((Activity) context, context.getString(R.string.network_connect_failed), null);
        // The latch counts down whatever the outcome, so nothing waiting on it stays blocked.
        main.getLoadLatch().countDown();
        Logger.debug("ZhuiDebug", "latch.countDown()");
        super.onPostExecute(obj);
    }

    Context context;
    RegisterResult result;
    private String statusMessage;
    private boolean success;
}
