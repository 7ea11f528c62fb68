/*
 * On a tap, opens the first action item of a section through the ActionView, passing along the zid
 * of the view's own action item.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.ActionView;

public final class ActionItemClickListener implements android.view.View.OnClickListener {

	private ActionSection group;
	private ActionView actionView;
	
    public ActionItemClickListener(ActionView view, ActionSection section) {
        actionView = view;
        group = section;
    }

    @Override
    public final void onClick(View v) {
        // Expects the section to hold at least one item.
        ActionView.openAction(actionView, ActionView.getActivity(actionView), (ActionItem)group.items.get(0), ActionView.getActionItem(actionView).zid);
    }
}
