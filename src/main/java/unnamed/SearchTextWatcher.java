/*
 * Reloads the full nearby-shop list whenever the search box becomes empty; only onTextChanged
 * acts.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client2060256.view.WeShopAroundView;

/**
 * 搜索文本框字体改变后监听器
 */
public final class SearchTextWatcher implements TextWatcher {
    private WeShopAroundView view;

    public SearchTextWatcher(WeShopAroundView view) {
        this.view = view;
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any change that leaves the text empty clears the keyword, restarts paging at page 1,
        // empties the list and runs the load task on a new thread; other edits wait for the search
        // action.
        if (s.length() <= 0)
         {
            // 查询内容置为空,查询全部
            WeShopAroundView.setKeyword(this.view, "");
            WeShopAroundView.setPageIndex(this.view, 1);
            WeShopAroundView.getShops(this.view).clear();
            new Thread(WeShopAroundView.getLoadTask(this.view)).start();
        }
    }
}
