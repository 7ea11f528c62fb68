/*
 * Opens AlbumActivity when the main picture is tapped. It passes the page's picture array as
 * "piclist" and "isExtends" set to true. DetailBinder attaches it only when the first picture is
 * non-empty.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2060256.AlbumActivity;
import cn.zhui.client2060256.view.CommodityDetailPageView;

final class AlbumOpenListener
  implements View.OnClickListener
{
  private DetailBinder binder;

  AlbumOpenListener(DetailBinder paramDetailBinder)
  {
    this.binder = paramDetailBinder;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(CommodityDetailPageView.getActivity(this.binder.view), AlbumActivity.class);
    localIntent.putExtra("isExtends", true);
    localIntent.putExtra("piclist", CommodityDetailPageView.getPictures(this.binder.view));
    CommodityDetailPageView.getActivity(this.binder.view).startActivity(localIntent);
  }
}
