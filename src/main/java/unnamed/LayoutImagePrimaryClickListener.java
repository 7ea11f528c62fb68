/*
 * Click handler that starts the prepared intent, with the source id of the first LayoutImageItem
 * in the list set as the "SourceID" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.component.LayoutImageView;

import java.util.List;

public final class LayoutImagePrimaryClickListener implements View.OnClickListener {

	public LayoutImagePrimaryClickListener(LayoutImageView layoutimageview,
			Intent intent, List list,
			BaseActivity baseactivity) {
		mIntent = intent;
		mList = list;
		mActivity = baseactivity;
	}

	public void onClick(View v) {
		// The list must be non-empty. The same intent object is reused on every click, so the
		// extra is overwritten each time.
		mIntent.putExtra("SourceID", ((LayoutImageItem) mList.get(0)).sourceId);
		mActivity.startActivity(mIntent);
	}

	private Intent mIntent;
	private List mList;
	private BaseActivity mActivity;
}
