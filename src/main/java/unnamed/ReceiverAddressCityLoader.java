/*
 * Worker-thread step of the region picker. It loads the city list and, if the list has cities,
 * starts BaseActivity for a result with the list at level 0. Failures and empty lists are reported
 * through the view's UI handler. The loading dialog that the click listener showed is dismissed on
 * every path, exceptions included.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.view.WeShopReceiverAddressAddView;

final class ReceiverAddressCityLoader
  implements Runnable
{
  final ReceiverAddressRegionClickListener listener;
  
  ReceiverAddressCityLoader(ReceiverAddressRegionClickListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public final void run()
  {
    Intent localIntent;
    try
    {
      CityListResponse localCityListResponse = Api.loadCityList(WeShopReceiverAddressAddView.getActivity(this.listener.view), 1);
      // The failed status is checked before hasCities, so an unsuccessful reply gets its own
      // server message rather than the empty-list message.
      if (!localCityListResponse.status.success) {
        WeShopReceiverAddressAddView.getUiHandler(this.listener.view).post(new ReceiverAddressCityListFailureNotifier(this, localCityListResponse));
      } else if (localCityListResponse.hasCities){
      	localIntent = new Intent(WeShopReceiverAddressAddView.getActivity(this.listener.view), BaseActivity.class);
      	Bundle localBundle = new Bundle();
      	localBundle.putSerializable("cityListInfo", localCityListResponse);
      	localBundle.putInt("level", 0);
      	localIntent.putExtras(localBundle);
      	ActionItem localActionItem = new ActionItem();
      	localActionItem.actionCode = 200005;
      	localIntent.putExtra("ActionItem", localActionItem);
      	// Request code 60234 must match the one ReceiverAddressCityPickResultListener checks;
      	// otherwise the picked cities are never applied.
      	WeShopReceiverAddressAddView.getActivity(this.listener.view).startActivityForResult(localIntent, 60234);
      }else{
        // An empty list goes through ReceiverAddressErrorPoster, which posts once more before the
        // city_list_empty message is shown.
        WeShopReceiverAddressAddView.getUiHandler(this.listener.view).post(new ReceiverAddressErrorPoster(this));
      }
      this.listener.view.loadingDialog.dismiss();
    }
    catch (Exception localException)
    {
    	this.listener.view.loadingDialog.dismiss();
    	localException.printStackTrace();
    }
  }
}
