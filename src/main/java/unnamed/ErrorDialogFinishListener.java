/*
 * Negative button of the action error dialog, which finishes the activity hosting the ActionView,
 * reached through the error runner and its owning ActionViewRunner.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.view.ActionView;

final class ErrorDialogFinishListener
    implements DialogInterface.OnClickListener
{

    ErrorDialogFinishListener(ActionErrorDialogRunner runner)
    {
        owner = runner;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        ActionView.getActivity(owner.owner.actionView).finish();
    }

    private ActionErrorDialogRunner owner;
}
