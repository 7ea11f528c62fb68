/*
 * Runs on the grid's handler when the server reports a failed status, and shows the grid's status
 * dialog built from the returned status group so the user can pick an action or reload.
 */
package unnamed;

import cn.zhui.client2060256.view.CListGridView;

import java.util.ArrayList;
import java.util.HashMap;

final class GridResultRunnable implements Runnable {
    private GridLoadRunnable owner;
    private ActionGroup2 info;
    private String text;

    GridResultRunnable(GridLoadRunnable owner, ActionGroup2 info, String text) {
        this.owner = owner;
        this.info = info;
        this.text = text;
    }

    @Override
    public final void run() {
        owner.view.showStatusDialog(CListGridView.getActivity(owner.view), info);
        ArrayList list = new ArrayList();
        HashMap map = new HashMap();
        map.put("text", text);
        list.add(map);
    }
}
