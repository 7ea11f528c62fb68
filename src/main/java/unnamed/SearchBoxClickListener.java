/*
 * Readies the nearby-shop search box for typing when tapped: shows its cursor, removes the hint
 * and hides the search icon with GONE so it takes no space.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopAroundView;

/**
 * 用于处理搜索框点击的事件监听器
 */
public final class SearchBoxClickListener implements View.OnClickListener {
    private WeShopAroundView view;

    public SearchBoxClickListener(WeShopAroundView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        WeShopAroundView.getSearchInput(this.view).setCursorVisible(true);
        // 清空提示文字
        WeShopAroundView.getSearchInput(this.view).setHint(null);
        WeShopAroundView.getSearchIcon(this.view).setVisibility(View.GONE);
    }
}
