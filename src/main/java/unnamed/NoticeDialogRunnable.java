/*
 * Builds and shows the notice dialog when posted, keeping the URL, id and check date in
 * package-visible fields so the confirm and cancel listeners can read them back.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2060256.main;

/**
 * Shows the server's notice dialog. An empty url swaps in other button labels, and the confirm
 * button then opens nothing.
 */
public final class NoticeDialogRunnable
    implements Runnable
{

    public NoticeDialogRunnable(main main1, String url, String message, String lastId, String lastCheckDate)
    {
        activity = main1;
        this.url = url;
        this.message = message;
        this.lastId = lastId;
        this.lastCheckDate = lastCheckDate;
    }

    public final void run()
    {
        String s = activity.getString(2131165269);
        String s1 = activity.getString(2131165270);
        // The labels are read first and then overridden for the no-URL case, so exactly one pair
        // reaches the buttons.
        if(url.equals(""))
        {
            s = activity.getString(2131165271);
            s1 = activity.getString(2131165272);
        }
        (new AlertDialog.Builder(activity)).setIcon(2130837672).setTitle(2131165248).setMessage(message).setPositiveButton(s, new NoticeConfirmListener(this)).setNegativeButton(s1, new NoticeCancelListener(this)).show();
    }

    final main activity;
    final String url;
    private String message;
    final String lastId;
    final String lastCheckDate;
}
