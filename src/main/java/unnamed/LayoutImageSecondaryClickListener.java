/*
 * Click handler that starts the prepared intent, with the source id of the LayoutImageItem at
 * index 8 of the list set as the "SourceID" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.component.LayoutImageView;

import java.util.List;

public final class LayoutImageSecondaryClickListener implements View.OnClickListener  {

	public LayoutImageSecondaryClickListener(
			LayoutImageView layoutimageview, Intent intent,
			List list, BaseActivity baseactivity) {
		mIntent = intent;
		mList = list;
		mActivity = baseactivity;
	}

	public void onClick(View v) {
		// The list must hold at least nine items. The shared intent's extra is overwritten on each
		// click.
		mIntent.putExtra("SourceID", ((LayoutImageItem) mList.get(8)).sourceId);
		mActivity.startActivity(mIntent);
	}

	private Intent mIntent;
	private List mList;
	private BaseActivity mActivity;
}
