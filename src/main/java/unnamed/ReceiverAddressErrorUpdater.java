/*
 * Final step of the empty-city-list path: it reaches the add-address view through the poster,
 * loader and listener chain, and shows the city_list_empty string in the view's error dialog.
 */
package unnamed;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopReceiverAddressAddView;

final class ReceiverAddressErrorUpdater
  implements Runnable
{
  private ReceiverAddressErrorPoster poster;
  
  ReceiverAddressErrorUpdater(ReceiverAddressErrorPoster paramReceiverAddressErrorPoster)
  {
    this.poster = paramReceiverAddressErrorPoster;
  }
  
  @Override
  public final void run()
  {
    WeShopReceiverAddressAddView.showErrorDialog(this.poster.loader.listener.view, WeShopReceiverAddressAddView.getActivity(this.poster.loader.listener.view), this.poster.loader.listener.view.getResources().getString(R.string.city_list_empty));
  }
}
