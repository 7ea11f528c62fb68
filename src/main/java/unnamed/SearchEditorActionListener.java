/*
 * Runs a shop search when the keyboard's search, next, go or done action fires. It hides the
 * keyboard and restores the idle look of the box, stores the typed text as the keyword, and for
 * non-empty text restarts paging at page 1, empties the list and starts the load task on a new
 * thread.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopAroundView;

/**
 * 用于处理手机搜索框的「搜索」事件监听
 * EditorAction 在软键盘上按下搜索按钮那则事件处理
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private WeShopAroundView view;

    public SearchEditorActionListener(WeShopAroundView view) {
        this.view = view;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        boolean result = false;
        // 各种类型的「搜索」
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
            // The keyboard, hint and cursor are touched only while the input method manager
            // reports active.
            if (this.view.inputMethodManager.isActive()) {
                // 隐藏软键盘
                this.view.inputMethodManager.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
                // 如果为空，设置默认提示
                if (WeShopAroundView.getSearchInput(this.view).getText().toString().equals("")) {
                    WeShopAroundView.getSearchInput(this.view).setHint(R.string.input_shop_name_hint);
                    // 用于设置（默认）view 是显示还是隐藏
                    WeShopAroundView.getSearchIcon(this.view).setVisibility(View.VISIBLE);
                }
                // 隐藏 EditText 光标
                WeShopAroundView.getSearchInput(this.view).setCursorVisible(false);
            }
            // 重置查询的内容
            WeShopAroundView.setKeyword(this.view, WeShopAroundView.getSearchInput(this.view).getText().toString());
            // 判断输入内容是否为空,做相应容错处理
            if (!WeShopAroundView.getKeyword(this.view).equals("")) {
                // Resetting to page 1 and clearing the list before the load makes the results
                // replace the old rows.
                WeShopAroundView.setPageIndex(this.view, 1);
                WeShopAroundView.getShops(this.view).clear();
                new Thread(WeShopAroundView.getLoadTask(this.view)).start();
                result = true;
            } else {
                // Empty text starts no load here; SearchTextWatcher reloads the full list once the
                // box is empty. Both branches return true to mark the action handled, while other
                // action ids return false.
                result = true;
            }
        }
        return result;
    }
}
