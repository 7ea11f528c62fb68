/*
 * Dismisses whichever dialog was clicked, whatever the button index; the view passed to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.view.WeShopUserInfoView;

public final class MessageDialogDismissListener implements DialogInterface.OnClickListener {

  public MessageDialogDismissListener(WeShopUserInfoView view)
  {
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
