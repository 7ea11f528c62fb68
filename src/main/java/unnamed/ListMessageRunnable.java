/*
 * Runs on the UI thread after a failed list request. It passes the status to the list view, then
 * replaces the list's adapter with a single row showing the message text.
 */
package unnamed;

import android.widget.SimpleAdapter;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.CListFullView;

import java.util.ArrayList;
import java.util.HashMap;

final class ListMessageRunnable implements Runnable {

	private ActionGroup2 group;
	private String text;
	private ListLoadRunnable loadTask;
	
    ListMessageRunnable(ListLoadRunnable task, ActionGroup2 group, String text) {
        loadTask = task;
        this.group = group;
        this.text = text;
    }

    @Override
    public final void run() {
    	loadTask.view.handleStatus(group);
        // The SimpleAdapter maps the "text" key of the one map in this list to list_message_text
        // in the list_message layout, so the previous rows are no longer shown.
        ArrayList arraylist = new ArrayList();
        HashMap hashmap = new HashMap();
        hashmap.put("text", text);
        arraylist.add(hashmap);
        SimpleAdapter simplelistadapter = new SimpleAdapter(CListFullView.getHostActivity(loadTask.view), arraylist, R.layout.list_message, new String[] {
            "text"
        }, new int[] {
            R.id.list_message_text
        });
        CListFullView.getListView(loadTask.view).setAdapter(simplelistadapter);
    }
}
