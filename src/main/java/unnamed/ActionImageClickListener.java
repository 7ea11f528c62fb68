/*
 * Opens ImageViewDialogActivity for one source item when its view is tapped, passing the item's
 * sourceId under the "SourceID" extra and starting the activity from the ActionView's host
 * activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2060256.ImageViewDialogActivity;
import cn.zhui.client2060256.view.ActionView;

public final class ActionImageClickListener implements android.view.View.OnClickListener {

	private SourceItem item;
	private ActionView actionView;
	
    public ActionImageClickListener(ActionView view, SourceItem sourceItem) {
        actionView = view;
        item = sourceItem;
    }

    @Override
    public final void onClick(View v) {
        Intent imageIntent = new Intent(ActionView.getActivity(actionView), ImageViewDialogActivity.class);
        imageIntent.putExtra("SourceID", item.sourceId);
        ActionView.getActivity(actionView).startActivity(imageIntent);
    }
}
