/*
 * Supplies one square image cell per feed item to the grid view. It reads the grid's feed item
 * list and cell size through static accessors. Each cell loads its image scaled to the cell size
 * and gets a click listener that reloads the grid for that card's category.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.component.MyGridImageView;
import cn.zhui.client2060256.view.CListGridView;

import java.util.ArrayList;

/**
 *栅格卡片适配器
 */
public final class GridCardAdapter extends BaseAdapter
{
  final CListGridView gridView;
  ArrayList cards;
  private BaseActivity activity;

  GridCardAdapter(CListGridView gridView, BaseActivity activity)
  {
    this.gridView = gridView;
    // The list reference is taken once here; the refresh runnable reassigns it before notifying
    // when later pages are appended.
    this.cards = CListGridView.getFeedItems(gridView);
    this.activity = activity;
  }

  /**
   * 获取方法
   */
  @Override
  public final int getCount()
  {
    return this.cards.size();
  }

  /**
   * 得到卡片项
   */
  @Override
  public final Object getItem(int position)
  {
    return this.cards.get(position);
  }

  /**
   * 得到项的ID
   */
  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  /**
   * 获取显示
   */
  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    MyGridImageView imageView = null;

    // 重新加载 需要重新创建
    if (convertView == null)
    {
      // 如果消息不存在  直接返回
      if (this.cards.get(position) == null)
      {
        return imageView;
      }

      // 创建布局和视图
      imageView = new MyGridImageView(this.activity, true);
      // Width and height both use the grid's cell size, so every cell is a square of that size.
      imageView.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getCellSize(this.gridView), CListGridView.getCellSize(this.gridView)));
      imageView.setAdjustViewBounds(false);
      imageView.setScaleType(ImageView.ScaleType.CENTER);
    }
    else
    {
      imageView = (MyGridImageView)convertView;
    }

    // 取回本地
    FeedItem card = (FeedItem)this.cards.get(position);

    // 设置显示
    this.activity.imageLoader.loadImageWithBitmap(this.activity, ImageUrlBuilder.build(this.activity, card.imageUrl, CListGridView.getCellSize(this.gridView), CListGridView.getCellSize(this.gridView)), imageView, this.activity.defaultImage, CListGridView.getCellSize(this.gridView), 0, null, 0);

    // 可点击
    imageView.setClickable(true);
    // A fresh listener is attached on every bind because a recycled view may now show a different
    // card, and the listener must carry the current one.
    imageView.setOnClickListener(new GridCardClickListener(this, card));
    return imageView;
  }
}
