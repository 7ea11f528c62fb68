/*
 * Switches between two views of the activity: when the state's string form is hide, the first goes
 * GONE and the second VISIBLE, and any other value does the reverse.
 */
package unnamed;

import cn.zhui.client2060256.main;

public final class ToggleViewRunnable
    implements Runnable
{

    public ToggleViewRunnable(main main1, Object obj)
    {
        activity = main1;
        state = obj;
    }

    public final void run()
    {
        if("hide".equals(state.toString()))
        {
            activity.findViewById(2131362066).setVisibility(8);
            activity.findViewById(2131362068).setVisibility(0);
        } else
        {
            activity.findViewById(2131362066).setVisibility(0);
            activity.findViewById(2131362068).setVisibility(8);
        }
    }

    private main activity;
    private Object state;
}
