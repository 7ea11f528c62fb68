/*
 * Routes taps in a dialog listing an action group's items, either dispatching the chosen action or
 * starting another content load on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client2060256.view.ContentShowView;

/**
 * 操作列表对话框的点击事件
 *
 */
public final class ContentActionDialogListener implements DialogInterface.OnClickListener {
	
	private Context context;
	private ActionGroup2 info;
	private ContentShowView contentView;
	private CharSequence[] items;
	
	public ContentActionDialogListener(ContentShowView owner,ActionGroup2 actionGroup,Context c,CharSequence[] cs){
		contentView=owner;
		info = actionGroup;
		context = c;
		items = cs;
	}

		@Override
		public final void onClick(DialogInterface dialog, int which) {
			// Indexes below the item count dispatch that item. With 3 items, which 3 is the entry
			// after them and reloads only while allLoaded is false; any other index is ignored.
			if (which < this.info.items.size())
				ActionDispatcher.dispatch(this.context, (ActionItem)info.items.get(which),null);
			else if (which == this.info.items.size() && this.info.allLoaded == false){
				new Thread(contentView.loadContent).start();
			}
		}
}
