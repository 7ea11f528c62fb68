/*
 * Linear layout that inflates the module-page list resource into itself and exposes its MyListView
 * for the owner to fill.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.component.ModulePageLayout;
import cn.zhui.client2060256.component.MyListView;

public final class ModulePageListLayout extends LinearLayout {

	public ModulePageListLayout(ModulePageLayout modulepagelayout,
			Context context) {
		super(context);
		// Passing this as the root attaches the inflated views, so findViewById can find the list
		// right away.
		inflate(context, R.layout.xml_modulepage_listview, this);
		listView = (MyListView) findViewById(R.id.moudlepage_listview);
	}

	public MyListView listView;
}
