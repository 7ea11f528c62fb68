/*
 * Handles clicks on menu cells by dispatching the action group at the clicked position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2060256.main;

public final class ItemClickListener
    implements AdapterView.OnItemClickListener
{

    public ItemClickListener(main main1)
    {
        activity = main1;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Clicks from the activity's own list view are ignored, and positions past the end of the
        // group list do nothing. A group with several items dispatches its first item with an
        // InnerItem wrapping the whole group, a single item is dispatched alone, and an empty
        // group does nothing.
        if(adapterview != main.getListView(activity) && main.getMenuData(activity).actionGroups.size() > i)
            if(((ActionGroup)main.getMenuData(activity).actionGroups.get(i)).items.size() > 1)
            {
                InnerItem innerItem = new InnerItem(true, (ActionGroup)main.getMenuData(activity).actionGroups.get(i), null);
                ActionDispatcher.dispatch(activity, (ActionItem)((ActionGroup)main.getMenuData(activity).actionGroups.get(i)).items.get(0), innerItem);
            } else
            if(((ActionGroup)main.getMenuData(activity).actionGroups.get(i)).items.size() == 1)
            {
                ActionDispatcher.dispatch(activity, (ActionItem)((ActionGroup)main.getMenuData(activity).actionGroups.get(i)).items.get(0), null);
            }
    }

    private main activity;
}
