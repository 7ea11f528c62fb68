/*
 * Stores whether the spinner's first entry is selected in the owning layout's checked-state list,
 * at the holder's index.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2060256.component.ModulePageLayout;

public final class ModulePageSpinnerListener implements
		android.widget.AdapterView.OnItemSelectedListener {

	public ModulePageSpinnerListener(ModulePageHolder modulepageholder,
			ModulePageLayout modulepagelayout) {
		mHolder = modulepageholder;
	}

	public final void onItemSelected(AdapterView adapterview, View view, int position,
			long id) {
		// Position 0 stores true and any other position stores false. The list must already have
		// an entry at mHolder.index.
		if (position == 0) {
			ModulePageLayout.getCheckedStates(mHolder.layout).set(mHolder.index, true);
		} else {
			ModulePageLayout.getCheckedStates(mHolder.layout).set(mHolder.index, false);
		}
	}

	/**
	 * Clearing the selection leaves the stored state as it was.
	 */
	public final void onNothingSelected(AdapterView adapterview) {
	}

	private ModulePageHolder mHolder;
}
