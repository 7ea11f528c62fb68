/*
 * Runnable run on the UI handler for an empty city list; it posts ReceiverAddressErrorUpdater to
 * the same handler, so the message shows one message-loop turn later.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopReceiverAddressAddView;

final class ReceiverAddressErrorPoster
  implements Runnable
{
  final ReceiverAddressCityLoader loader;
  
  ReceiverAddressErrorPoster(ReceiverAddressCityLoader paramReceiverAddressCityLoader)
  {
    this.loader = paramReceiverAddressCityLoader;
  }
  
  @Override
  public final void run()
  {
    WeShopReceiverAddressAddView.getUiHandler(this.loader.listener.view).post(new ReceiverAddressErrorUpdater(this));
  }
}
