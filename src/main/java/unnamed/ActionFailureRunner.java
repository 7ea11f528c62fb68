/*
 * Posted by ActionViewRunner when an action's status reports failure, it hands that status to the
 * view for display and then sets the view's loading flag to true.
 */
package unnamed;

import cn.zhui.client2060256.view.ActionView;

final class ActionFailureRunner implements Runnable
{

    ActionFailureRunner(ActionViewRunner runner, ActionGroup2 status)
    {
        owner = runner;
        result = status;
    }

    public final void run()
    {
        owner.actionView.showActionResult(result);
        ActionView.setLoading(owner.actionView, Boolean.valueOf(true));
    }

    private ActionViewRunner owner;
    private ActionGroup2 result;
}
