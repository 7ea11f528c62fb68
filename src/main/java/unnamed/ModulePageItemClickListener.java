/*
 * Handles a choice from a dialog that lists an action group's items plus one entry after them. An
 * index below the item count dispatches that ActionItem with the stored context. The index equal
 * to the count starts the page's load runnable on a new thread, unless the group is finished. With
 * 3 items, index 3 loads; higher indexes do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client2060256.view.ModulePageView;

public final class ModulePageItemClickListener implements DialogInterface.OnClickListener {
    private ModulePageView modulePageView;
    private ActionGroup itemSource;
    private Context context;
    private CharSequence items[];

    public ModulePageItemClickListener(ModulePageView pageView, ActionGroup source, Context ctx, CharSequence[] chars) {
        modulePageView = pageView;
        itemSource = source;
        context = ctx;
        items = chars;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        if(whichButton < itemSource.items.size())
            ActionDispatcher.dispatch(context, (ActionItem) itemSource.items.get(whichButton), null);
        else if(whichButton == itemSource.items.size() && !itemSource.finished)
            new Thread(ModulePageView.getLoadRunnable(modulePageView)).start();
    }
}
