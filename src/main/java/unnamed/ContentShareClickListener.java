/*
 * Click handler that opens the share screen for one piece of content. It passes the given action
 * item and the item's title as intent extras named ActionItem and Title, and starts the screen
 * from the content view's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2060256.ShareActivity;
import cn.zhui.client2060256.view.ContentShowView;

public final class ContentShareClickListener implements View.OnClickListener {

	private ContentShowView contentView;
	private ActionItem actionItem;
	private ItemInfo itemInfo;
	
	public ContentShareClickListener(ContentShowView view,ActionItem action,ItemInfo item){
		contentView = view;
		actionItem = action;
		itemInfo=item;
	}
	
	@Override
	public final void onClick(View view) {
		Intent shareIntent = new Intent(contentView.context, ShareActivity.class);
		shareIntent.putExtra("ActionItem", actionItem);
		shareIntent.putExtra("Title", itemInfo.title);
		contentView.context.startActivity(shareIntent);
	}
}
