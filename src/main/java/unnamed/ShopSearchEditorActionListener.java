package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2060256.view.WeShopShopHomeView;

/**
 * Handles the search key of the field's keyboard: starts a fresh search from page zero, then
 * collapses and clears the field.
 */
public final class ShopSearchEditorActionListener implements TextView.OnEditorActionListener {
   private WeShopShopHomeView view;
   public ShopSearchEditorActionListener(WeShopShopHomeView view) {
      this.view = view;
   }

   @Override
   public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
      // 3 is the IME "search" action
      if(actionId == 3) {
         WeShopShopHomeView.setNewSearch(this.view, true);
         WeShopShopHomeView.setSearchActive(this.view, false);
         ((InputMethodManager)WeShopShopHomeView.getActivity(this.view).getSystemService("input_method")).hideSoftInputFromWindow(WeShopShopHomeView.getSearchEdit(this.view).getWindowToken(), 2);
         WeShopShopHomeView.setCurrentPage(this.view, 0);
         // getText() returns an Editable, so comparing it to a string with equals is not a content
         // check; both branches still end with a keyword value.
         if(!WeShopShopHomeView.getSearchEdit(this.view).getText().equals("")) {
            WeShopShopHomeView.setKeywords(this.view, WeShopShopHomeView.getSearchEdit(this.view).getText().toString());
         } else {
            WeShopShopHomeView.setKeywords(this.view, "");
         }

         // Keywords are read here before being cleared below, so the loader receives the typed
         // text.
         this.view.loadItems(WeShopShopHomeView.getCategoryId(this.view), "", WeShopShopHomeView.getKeywords(this.view));
         WeShopShopHomeView.setKeywords(this.view, "");
         RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchEdit(this.view).getLayoutParams();
         // -2 is wrap content, shrinking the field back to its collapsed width.
         layoutParams.width = -2;
         WeShopShopHomeView.getSearchEdit(this.view).setText("");
         WeShopShopHomeView.getSearchEdit(this.view).setLayoutParams(layoutParams);
         // Losing focusability stops the field reopening the keyboard until it is made focusable
         // again.
         WeShopShopHomeView.getSearchEdit(this.view).setFocusable(false);
      }

      // Returning false lets the default editor action handling still run.
      return false;
   }
}
