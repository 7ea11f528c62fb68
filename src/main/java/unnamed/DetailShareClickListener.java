/*
 * Opens the share screen by class name, passing the detail's title, first image, a fixed
 * description and the view's action item as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2060256.view.WeShopDetailPageView;

/**
 * 单击事件监听
 **/
public final class DetailShareClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;

    public DetailShareClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent().setClassName(WeShopDetailPageView.getActivity(this.view), "cn.zhui.client2060256.ShareActivity");
        intent.putExtra("Title", WeShopDetailPageView.getDetailPage(this.view).detail.title);
        // ImageURL is added only when the detail has at least one image URL; otherwise that extra
        // is left out.
        if (WeShopDetailPageView.getDetailPage(this.view).detail.imageUrls.size() > 0)
            intent.putExtra("ImageURL", (String) WeShopDetailPageView.getDetailPage(this.view).detail.imageUrls.get(0));
        // The description extra is always the literal string "description", not text taken from
        // the detail.
        intent.putExtra("Description", "description");
        intent.putExtra("ActionItem", WeShopDetailPageView.getActionItem(this.view));
        WeShopDetailPageView.getActivity(this.view).startActivity(intent);
    }
}
