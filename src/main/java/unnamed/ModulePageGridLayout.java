/*
 * Linear layout that inflates the module-page grid resource into itself and exposes its MyGridView
 * for the owner to fill.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.component.ModulePageLayout;
import cn.zhui.client2060256.component.MyGridView;

public final class ModulePageGridLayout extends LinearLayout {

	public ModulePageGridLayout(ModulePageLayout layout, 
			Context context) {
		super(context);
		// Passing this as the root attaches the inflated views, so findViewById can find the grid
		// right away.
		inflate(context, R.layout.xml_modulepage_gridview, this);
		gridView = (MyGridView) findViewById(R.id.moudlepage_gridview);
	}

	public MyGridView gridView;
}
