/*
 * Share button handler that starts ShareActivity by class name, with the page's action item, the
 * commodity title and the first picture URL as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2060256.view.CommodityDetailPageView;

final class ShareClickListener
  implements View.OnClickListener
{
  private DetailBinder binder;

  ShareClickListener(DetailBinder paramDetailBinder)
  {
    this.binder = paramDetailBinder;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent().setClassName(CommodityDetailPageView.getActivity(this.binder.view), "cn.zhui.client2060256.ShareActivity");
    localIntent.putExtra("ActionItem", CommodityDetailPageView.getActionItem(this.binder.view));
    localIntent.putExtra("Title", this.binder.data.commodity.title);
    // An empty pictures array sends an empty ImageURL instead of reading index 0.
    String str = this.binder.data.commodity.pictures.length > 0 ? this.binder.data.commodity.pictures[0] : "";
    localIntent.putExtra("ImageURL", str);
    CommodityDetailPageView.getActivity(this.binder.view).startActivity(localIntent);
  }
}
