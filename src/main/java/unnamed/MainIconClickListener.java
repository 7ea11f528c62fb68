/*
 * Click handler that LoadIconTask sets on the main icon, reading that task's item list and
 * activity through the owner reference.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.main;

/**
 * Opening the icon dispatches the first item and hides the loading view.
 */
final class MainIconClickListener
    implements View.OnClickListener
{

    MainIconClickListener(LoadIconTask loadicontask)
    {
        owner = loadicontask;
    }

    public final void onClick(View view)
    {
        // An empty item list makes the click do nothing; otherwise the pending fade-out is
        // cancelled as well.
        if(owner.items.size() > 0)
        {
            ActionDispatcher.dispatch(owner.activity, (ActionItem)owner.items.get(0), null);
            main.getHandler().removeCallbacks(main.getFadeOutTask(owner.activity));
            main.getLoadingView(owner.activity).setVisibility(8);
        }
    }

    private LoadIconTask owner;
}
