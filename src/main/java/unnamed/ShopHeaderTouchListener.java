/*
 * Touch listener for the shop header that closes open popups and the drop-down on any touch. If
 * the search field is blank it also collapses the field to content width, makes it unfocusable,
 * marks search inactive and hides the keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.zhui.client2060256.view.WeShopShopHomeView;

public final class ShopHeaderTouchListener implements View.OnTouchListener {
   private WeShopShopHomeView view;
   public ShopHeaderTouchListener(WeShopShopHomeView view) {
      this.view = view;
   }

   @Override
   public final boolean onTouch(View touched, MotionEvent event) {
      WeShopShopHomeView.getActivity(this.view).hidePopups();
      WeShopShopHomeView.getDropDown(this.view).hide();
      // A field holding only spaces is treated as empty here; one with a query is left expanded.
      if("".equals(WeShopShopHomeView.getSearchEdit(this.view).getText().toString().trim())) {
         RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchEdit(this.view).getLayoutParams();
         layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
         WeShopShopHomeView.getSearchEdit(this.view).setLayoutParams(layoutParams);
         WeShopShopHomeView.getSearchEdit(this.view).setFocusable(false);
         WeShopShopHomeView.setSearchActive(this.view, false);
         InputMethodManager imm = (InputMethodManager)WeShopShopHomeView.getActivity(this.view).getSystemService(Context.INPUT_METHOD_SERVICE);
         // The search field's window token, as getCurrentFocus() may be null when nothing holds focus.
         imm.hideSoftInputFromWindow(WeShopShopHomeView.getSearchEdit(this.view).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      }

      // false keeps the event unconsumed, so the header's normal touch handling goes on. Each
      // event of a gesture repeats these steps.
      return false;
   }
}
