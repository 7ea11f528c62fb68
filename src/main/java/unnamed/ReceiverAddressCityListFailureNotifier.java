/*
 * Runnable that ReceiverAddressCityLoader posts to the UI handler when the city list request
 * reports failure; it shows the status message in the add-address view's error dialog, away from
 * the loader's worker thread.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopReceiverAddressAddView;

final class ReceiverAddressCityListFailureNotifier
  implements Runnable
{
  private ReceiverAddressCityLoader loader;
  private CityListResponse cityList;
  
  ReceiverAddressCityListFailureNotifier(ReceiverAddressCityLoader paramReceiverAddressCityLoader, CityListResponse paramCityListResponse)
  {
    this.loader = paramReceiverAddressCityLoader;
    this.cityList = paramCityListResponse;
  }
  
  @Override
  public final void run()
  {
    WeShopReceiverAddressAddView.showErrorDialog(this.loader.listener.view, WeShopReceiverAddressAddView.getActivity(this.loader.listener.view), this.cityList.status.message);
  }
}
