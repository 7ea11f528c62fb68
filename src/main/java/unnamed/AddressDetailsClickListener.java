/*
 * Click handler for the details link of a receiver address row. It wraps the address at the bound
 * position and an ActionItem into an intent for BaseActivity, then starts it for a result, with
 * the management view's loading dialog shown around the launch.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

/**
 * Opens the address details (action 200004) for request code 60234 and passes the chosen address
 * along.
 */
final class AddressDetailsClickListener implements View.OnClickListener {
	private ReceiverAddressAdapter adapter;
    private int position;

    AddressDetailsClickListener(ReceiverAddressAdapter adapter, int position)
    {
        this.adapter = adapter;
    	this.position = position;
    }

    @Override
    public final void onClick(View v)
    {
        WeShopReceiverAddressMgtView.getLoadingDialog(adapter.mgtView).show();

        Intent intent = new Intent(adapter.activity, BaseActivity.class);
        // The position was captured when ReceiverAddressAdapter bound the row, so it indexes the
        // same collection the adapter reads in getView as it stood then. The cast needs that entry
        // to be Serializable.
        intent.putExtra("ReceiverInfo", (Serializable)WeShopReceiverAddressMgtView.getReceivers(adapter.mgtView).a.get(position));
        
        ActionItem actionItem = new ActionItem();
        actionItem.actionCode = 200004;
        intent.putExtra("ActionItem", actionItem);
        adapter.activity.startActivityForResult(intent, 60234);
        // startActivityForResult returns at once, so the dialog closes as soon as the launch is
        // queued, not when the details screen ends.
        WeShopReceiverAddressMgtView.getLoadingDialog(adapter.mgtView).dismiss();
    }
}
