/*
 * Handles the keyboard's search action on the shop search field. It starts a new search from page
 * 0 with the typed keywords, hides the keyboard, then resets the field to its empty, collapsed,
 * unfocusable state. Other editor actions are ignored.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2060256.view.WeShopShopHomeView;

public final class ShopSearchEditorActionListener implements TextView.OnEditorActionListener {
   private WeShopShopHomeView view;
   public ShopSearchEditorActionListener(WeShopShopHomeView view) {
      this.view = view;
   }

   @Override
   public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
      if(actionId == EditorInfo.IME_ACTION_SEARCH) {
         WeShopShopHomeView.setNewSearch(this.view, true);
         WeShopShopHomeView.setSearchActive(this.view, false);
         ((InputMethodManager)WeShopShopHomeView.getActivity(this.view).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(WeShopShopHomeView.getSearchEdit(this.view).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
         // Page 0 is set before loadItems, as the item search request reads the view's current
         // page.
         WeShopShopHomeView.setCurrentPage(this.view, 0);
         if(!WeShopShopHomeView.getSearchEdit(this.view).getText().equals("")) {
            WeShopShopHomeView.setKeywords(this.view, WeShopShopHomeView.getSearchEdit(this.view).getText().toString());
         } else {
            WeShopShopHomeView.setKeywords(this.view, "");
         }

         this.view.loadItems(WeShopShopHomeView.getCategoryId(this.view), "", WeShopShopHomeView.getKeywords(this.view));
         // Keywords are cleared right after loadItems has received them as an argument, so the
         // next search starts without them.
         WeShopShopHomeView.setKeywords(this.view, "");
         RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchEdit(this.view).getLayoutParams();
         // Wrap content shrinks the field back to its collapsed width.
         layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
         // The text is cleared before the collapsed width is applied, leaving an empty, narrow,
         // unfocusable field.
         WeShopShopHomeView.getSearchEdit(this.view).setText("");
         WeShopShopHomeView.getSearchEdit(this.view).setLayoutParams(layoutParams);
         WeShopShopHomeView.getSearchEdit(this.view).setFocusable(false);
      }

      // Returning false leaves the action unconsumed, so the editor's default handling still runs.
      return false;
   }
}
