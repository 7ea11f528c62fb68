/*
 * Handles taps in a dialog list whose first rows are a group's action items, followed by extra
 * rows for loading more items and for finishing the screen.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.view.ActionView;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener {

    private CharSequence labels[];
    private ActionGroup2 group;
    private ActionView actionView;
    
    public ActionDialogClickListener(ActionView view, ActionGroup2 g, CharSequence l[]) {
        actionView = view;
        group = g;
        labels = l;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Rows are matched by position: with 3 items and 5 labels, rows 0 to 2 dispatch their
        // item, row 3 starts a background load while allLoaded is false, and row 4 finishes the
        // activity; once allLoaded is set, row 3 does nothing.
        if (which < group.items.size()) {
            ActionDispatcher.dispatch(ActionView.getActivity(actionView), (ActionItem)group.items.get(which), null);
        } else if (which == group.items.size() && !group.allLoaded) {
            ActionView.getProgressDialog(actionView).show();
            (new Thread(ActionView.getLoadMoreRunnable(actionView))).start();
        } else if (which == labels.length - 1) {
        	ActionView.getActivity(actionView).finish();
        }
    }
}
