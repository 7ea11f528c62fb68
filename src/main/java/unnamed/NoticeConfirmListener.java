/*
 * Records the notice as seen by saving its id and check date into the activity's settings. If the
 * notice URL is non-empty, it then opens that URL through an ACTION_VIEW intent.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client2060256.main;

/**
 * Confirm button of the notice dialog.
 */
final class NoticeConfirmListener
    implements DialogInterface.OnClickListener
{

    NoticeConfirmListener(NoticeDialogRunnable noticedialogrunnable)
    {
        owner = noticedialogrunnable;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        main.getSettings(owner.activity).putString("NotifyLastID", owner.lastId);
        main.getSettings(owner.activity).putString("NotifyLastCheckDate", owner.lastCheckDate);
        // An empty URL only records the notice and opens nothing.
        if(!owner.url.equals(""))
        {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(owner.url));
            owner.activity.startActivity(intent);
        }
    }

    private NoticeDialogRunnable owner;
}
