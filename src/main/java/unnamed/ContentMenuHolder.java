/*
 * Attaches a menu to a content view and reloads it, passing true only when the view's OrgURL is
 * non-empty.
 */
package unnamed;

import android.view.Menu;

import cn.zhui.client2060256.view.ContentShowView;

public class ContentMenuHolder
{
	public final ContentShowView view;
	
	public ContentMenuHolder(ContentShowView contentShowView)
	{
		view = contentShowView;
	}
	
	public void bindMenu(Menu menu)
	{
		view.mMenu = menu;
		view.reloadMenu(!(view.OrgURL).equals(""));
	}
}
