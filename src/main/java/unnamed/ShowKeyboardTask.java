/*
 * TimerTask that toggles the soft keyboard when its timer fires. It runs on the timer's thread,
 * and because it toggles, a keyboard already open is hidden rather than shown.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client2060256.view.WeShopShopHomeView;

import java.util.TimerTask;

public final class ShowKeyboardTask extends TimerTask {
   private WeShopShopHomeView view;
   public ShowKeyboardTask(WeShopShopHomeView view) {
      this.view = view;
   }

   @Override
   public final void run() {
      ((InputMethodManager)WeShopShopHomeView.getActivity(this.view).getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
   }
}
