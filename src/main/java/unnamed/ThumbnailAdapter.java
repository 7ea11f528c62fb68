/*
 * List adapter for the commodity thumbnail strip, backed by the thumbnail list it takes from the
 * page when it is built. Rows are inflated once and reused through a ThumbnailHolder kept in the
 * view's tag. Each bound row loads its image, sets its title and gets a click listener for its
 * item.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.CommodityDetailPageView;

import java.util.ArrayList;

public final class ThumbnailAdapter extends BaseAdapter
{
  private LayoutInflater inflater;
  private ArrayList thumbnails;
  BaseActivity activity;

  public ThumbnailAdapter(CommodityDetailPageView paramCommodityDetailPageView, BaseActivity paramBaseActivity)
  {
    this.activity = paramBaseActivity;
    this.inflater = ((LayoutInflater)this.activity.getSystemService("layout_inflater"));
    this.thumbnails = CommodityDetailPageView.getThumbnails(paramCommodityDetailPageView);
  }

  @Override
  public final int getCount()
  {
    return this.thumbnails.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return this.thumbnails.get(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    // Every row reports id 0, so ids do not tell rows apart.
    return 0L;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ThumbnailItem localThumbnailItem = (ThumbnailItem)this.thumbnails.get(paramInt);
    // A null entry skips binding and returns the given view unchanged.
    if (localThumbnailItem != null)
    {
      ThumbnailHolder localHolder;
      // A recycled view without a tag is treated as new and a fresh row is inflated.
      if ((paramView != null) && (paramView.getTag() != null))
      {
        localHolder = (ThumbnailHolder)paramView.getTag();
      }
      else
      {
        localHolder = new ThumbnailHolder();
        paramView = this.inflater.inflate(R.layout.commodity_thumb_item, null);
        localHolder.image = ((ImageView)paramView.findViewById(R.id.thumb_image));
        localHolder.title = ((TextView)paramView.findViewById(R.id.thumb_title));
        paramView.setTag(localHolder);
      }
      if (!localThumbnailItem.imageUrl.equals(""))
      {
        // Images are requested square, at 96 dp converted to pixels by ImageUtils.dpToPxFloat.
        int j = ImageUtils.dpToPxFloat(this.activity, 96.0F);
        this.activity.imageLoader.loadImageWithBitmap(this.activity, ImageUrlBuilder.build(this.activity, localThumbnailItem.imageUrl, j, j), localHolder.image, this.activity.defaultImage, j, j, null, 0);
      }
      if (!localThumbnailItem.title.equals(""))
        localHolder.title.setText(localThumbnailItem.title);
      // A new listener is set on every bind, so a reused row opens the item it currently shows.
      paramView.setOnClickListener(new ThumbnailClickListener(this, localThumbnailItem));
    }
    return paramView;
  }
}
