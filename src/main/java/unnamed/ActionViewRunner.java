/*
 * Runs an action off the UI thread by calling Api.executeAction with the fields of the view's
 * action data, storing the result on the view and dismissing the progress dialog. A failed status
 * goes to ActionFailureRunner and a thrown exception to ActionErrorDialogRunner, both posted to
 * the view's handler, while success completes the action directly.
 */
package unnamed;

import cn.zhui.client2060256.view.ActionView;

public final class ActionViewRunner implements Runnable
{

    public ActionViewRunner(ActionView actionview)
    {
        actionView = actionview;
    }

    public final void run()
    {
        try
        {
            // The result must be stored before the status check below, which reads it back through
            // getActionResult.
            ActionView.setResult(actionView, Api.executeAction(ActionView.getActivity(actionView), ActionView.getActionData(actionView).actionId, ActionView.getActionData(actionView).actionName, ActionView.getActionData(actionView).actionType, ActionView.getActionData(actionView).actionExtra, ActionView.getActionData(actionView), false));
            ActionView.getProgressDialog(actionView).dismiss();
            if(!ActionView.getActionResult(actionView).status.success)
            {
                ActionGroup2 status = ActionView.getActionResult(actionView).status;
                actionView.handler.post(new ActionFailureRunner(this, status));
            } else
            {
                ActionView.onActionComplete(actionView);
                ActionView.setLoading(actionView, Boolean.valueOf(true));
            }
        }
        catch(Exception exception)
        {
            ActionView.getProgressDialog(actionView).dismiss();
            actionView.handler.post(new ActionErrorDialogRunner(this, exception));
        }
    }

    final ActionView actionView;
}
