/*
 * Saves the add-address form on a worker thread, in one of two ways. In modify mode it calls
 * Api.updateReceiver and finishes with result 10001. Otherwise it sends a WsReceiverAdd request,
 * stores the returned receiverId and finishes with result 10003. Both paths pass the ReceiverInfo
 * back as an extra. A server failure posts a notifier with the server's message to the UI handler,
 * while an exception posts the request-timeout message; the loading dialog is dismissed on every
 * path.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

final class ReceiverAddressSaveTask
  implements Runnable
{
  final ReceiverAddressSaveClickListener listener;
  
  ReceiverAddressSaveTask(ReceiverAddressSaveClickListener paramReceiverAddressSaveClickListener)
  {
    this.listener = paramReceiverAddressSaveClickListener;
  }
  
  @Override
  public final void run()
  {
    Intent localIntent;
    try
    {
      if (WeShopReceiverAddressAddView.isModify(this.listener.view))
      {
        ActionGroup2 localActionGroup2 = Api.updateReceiver(WeShopReceiverAddressAddView.getActivity(this.listener.view), WeShopReceiverAddressAddView.getReceiverInfo(this.listener.view));
        if (localActionGroup2.success){
        	localIntent = new Intent();
          localIntent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(this.listener.view));
          WeShopReceiverAddressAddView.getActivity(this.listener.view).setResult(10001, localIntent);
          WeShopReceiverAddressAddView.getActivity(this.listener.view).finish();
        }else{
        	WeShopReceiverAddressAddView.getUiHandler(this.listener.view).post(new ReceiverAddressCheckFailureNotifier(this, localActionGroup2));
        }
      }else{
        BaseActivity baseActivity = WeShopReceiverAddressAddView.getActivity(this.listener.view);
        ReceiverInfo localReceiverInfo = WeShopReceiverAddressAddView.getReceiverInfo(this.listener.view);
        // Only the post code, address, receiver name and mobile go through URLEncoder; ids, area
        // code, phone fields and the flag are appended as they are. For example, ids 1, 2 and 3
        // give ?Province=1&City=2&District=3, and the address "1 Main St" becomes 1+Main+St.
        String path = "/weshop/user/WsReceiverAdd." + UrlBuilder.extension + "?Province=" + localReceiverInfo.provinceId + "&City=" + localReceiverInfo.cityId + "&District=" + localReceiverInfo.districtId + "&postCode=" + URLEncoder.encode(localReceiverInfo.postCode) + "&address=" + URLEncoder.encode(localReceiverInfo.address) + "&receiverName=" + URLEncoder.encode(localReceiverInfo.receiverName) + "&mobileNumber=" + URLEncoder.encode(localReceiverInfo.mobileNumber) + "&areaCode=" + localReceiverInfo.areaCode + "&phoneNumber=" + localReceiverInfo.phoneNumber + "&phoneExt=" + localReceiverInfo.phoneExt + "&IsDefault=" + localReceiverInfo.isDefault;
        String url = UrlBuilder.getBaseUrl(baseActivity, "") + path + UrlBuilder.getCommonParams(baseActivity);
        ReceiverAddressSaveResponse localReceiverAddressSaveResponse = new ReceiverAddressSaveResponse(HttpClient.request(baseActivity, url, 0, true, false));
        if (localReceiverAddressSaveResponse.status.success){
        	localIntent = new Intent();
          // The id assigned by the server is written into ReceiverInfo before it is handed back to
          // the caller.
          WeShopReceiverAddressAddView.getReceiverInfo(this.listener.view).receiverId = localReceiverAddressSaveResponse.receiverId;
          localIntent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(this.listener.view));
          WeShopReceiverAddressAddView.getActivity(this.listener.view).setResult(10003, localIntent);
          WeShopReceiverAddressAddView.getActivity(this.listener.view).finish();
        }else{
        	WeShopReceiverAddressAddView.getUiHandler(this.listener.view).post(new ReceiverAddressSaveFailureNotifier(this, localReceiverAddressSaveResponse));
        }
      }
      this.listener.view.loadingDialog.dismiss();
    }catch (Exception localException){
    	this.listener.view.loadingDialog.dismiss();
    	localException.printStackTrace();
    	// The alert is posted to the UI handler because this catch block runs on the worker
    	// thread.
    	WeShopReceiverAddressAddView.getUiHandler(this.listener.view).post(() -> WeShopReceiverAddressAddView.showErrorDialog(this.listener.view, WeShopReceiverAddressAddView.getActivity(this.listener.view), WeShopReceiverAddressAddView.getActivity(this.listener.view).getString(R.string.request_timeout)));
    }
  }
}
