/*
 * On a touch, closes the activity's popups. When the search field holds only whitespace, it also
 * shrinks the field back to its content width, makes it unfocusable, clears the view's
 * search-active flag and hides the keyboard. A field that holds a query stays expanded and
 * focusable, so the unfinished text is kept.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.zhui.client2060256.view.WeShopShopHomeView;

public final class SearchFieldTouchCallback implements TouchCallback {
   private WeShopShopHomeView view;
   public SearchFieldTouchCallback(WeShopShopHomeView view) {
      this.view = view;
   }

   @Override
   public final void onTouch(MotionEvent event) {
      WeShopShopHomeView.getActivity(this.view).hidePopups();
      // trim() makes a field of only spaces count as empty, so it collapses too.
      if("".equals(WeShopShopHomeView.getSearchEdit(this.view).getText().toString().trim())) {
         RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchEdit(this.view).getLayoutParams();
         layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
         WeShopShopHomeView.getSearchEdit(this.view).setLayoutParams(layoutParams);
         WeShopShopHomeView.getSearchEdit(this.view).setFocusable(false);
         WeShopShopHomeView.setSearchActive(this.view, false);
         InputMethodManager imm = (InputMethodManager)WeShopShopHomeView.getActivity(this.view).getSystemService(Context.INPUT_METHOD_SERVICE);
         // Hides the keyboard of the search field's window, whichever view holds the focus.
         imm.hideSoftInputFromWindow(WeShopShopHomeView.getSearchEdit(this.view).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      }

   }
}
