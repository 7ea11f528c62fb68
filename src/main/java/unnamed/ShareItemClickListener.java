/*
 * Starts a share when a target is tapped. It shows a progress dialog and runs a ShareTask for that
 * position on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2060256.MyApplication;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.ShareActivity;

public final class ShareItemClickListener implements
		AdapterView.OnItemClickListener {
	final ShareActivity activity;

	public ShareItemClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		    // Blocked only when the type is 1 or 2, wxApi is non-null and its app is reported as
		    // not installed; then just the sharewxnotinstall message shows. A null wxApi lets
		    // types 1 and 2 through.
		    if ((((ShareItem) ShareActivity.getItems(this.activity).get(position)).type != 1) && (((ShareItem) ShareActivity.getItems(this.activity).get(position)).type != 2) || (MyApplication.wxApi == null) || (MyApplication.wxApi.isWXAppInstalled()))
		    {
		      ShareActivity.setProgressDialog(this.activity,ProgressDialog2.create(this.activity));
		      ShareActivity.getProgressDialog(this.activity).show();
		      new Thread(new ShareTask(this,position)).start();
		      return;
		    }
		    ShareActivity.showMessage(this.activity, this.activity, this.activity.getString(R.string.sharewxnotinstall));
		  }
}
