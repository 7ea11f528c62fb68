/*
 * Click handler for a row's use link. It hands the address at the bound position back to the
 * activity that opened this screen, as result code 10002 with a ReceiverInfo extra, then finishes
 * this screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2060256.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

final class AddressSelectClickListener implements View.OnClickListener {
	private ReceiverAddressAdapter adapter;
    private int position;

    AddressSelectClickListener(ReceiverAddressAdapter adapter, int position)
    {
        this.adapter = adapter;
    	this.position = position;
    }

    @Override
    public final void onClick(View v)
    {
       WeShopReceiverAddressMgtView.getLoadingDialog(adapter.mgtView).show();
       Intent intent = new Intent();
       intent.putExtra("ReceiverInfo", (Serializable)WeShopReceiverAddressMgtView.getReceivers(adapter.mgtView).a.get(position));
       adapter.activity.setResult(10002, intent);
       adapter.activity.finish();
       // finish() only schedules the close, so the dialog is still attached and can be dismissed
       // here.
       WeShopReceiverAddressMgtView.getLoadingDialog(adapter.mgtView).dismiss();
    }

}
