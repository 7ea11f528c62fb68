/*
 * Builds the row of tag views for the grid, one per action item, using the clist_tag layout. It
 * caches the title and icon views in a GridTagHolder stored as the view's tag. The selected tag's
 * title gets the selected color. A click on a title selects that tag in the grid and loads it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.CListGridView;

import java.util.ArrayList;

/**
 * 栅格标签适配器
 */
public final class GridTagAdapter extends BaseAdapter
{
  final CListGridView gridView;
  private ArrayList tags;
  private LayoutInflater inflater;

  public GridTagAdapter(CListGridView gridView, ArrayList tags)
  {
    this.gridView = gridView;
    this.tags = tags;

    // The string is the standard layout inflater service name, so this obtains the activity's
    // LayoutInflater.
    this.inflater = ((LayoutInflater)CListGridView.getActivity(gridView).getSystemService("layout_inflater"));
  }

  /**
   * 获取方法
   */
  @Override
  public final int getCount()
  {
    return this.tags.size();
  }

  /**
   * 获取项
   */
  @Override
  public final Object getItem(int position)
  {
    return this.tags.get(position);
  }

  /**
   * 获取项ID
   */
  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  /**
   * 获取点击事件
   */
  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ActionItem action = (ActionItem)this.tags.get(position);

    if (action != null)
    {
      GridTagHolder holder;

      // 重新加载 需要重新创建
      if ((convertView == null) || (convertView.getTag() == null))
      {
        holder = new GridTagHolder(this);
        convertView = this.inflater.inflate(R.layout.clist_tag, null);
        holder.title = (TextView)convertView.findViewById(R.id.tag_title);
        holder.icon = (ImageView)convertView.findViewById(R.id.tag_icon);
        convertView.setTag(holder);
      }
      else
      {
        holder = (GridTagHolder)convertView.getTag();
      }

      // 设置显示和背景
      if (CListGridView.getSelectedIndex(this.gridView) == position)
      {
        holder.title.setTextColor(this.gridView.getResources().getColor(R.color.tag_selected));
      }
      else
      {
        holder.title.setTextColor(this.gridView.getResources().getColor(R.color.tag_normal));
      }

      // Two icon types map to built-in drawables; other types leave the icon view as it is.
      if (action.iconType == 10)
      {
        holder.icon.setImageResource(R.drawable.tag_all);
      }
      else if (action.iconType == 11)
      {
        holder.icon.setImageResource(R.drawable.tag_new);
      }

      holder.title.setText(action.title);

      // 设置点击事件
      holder.title.setOnClickListener(new GridTagClickListener(this, action));
    }

    return convertView;
  }
}
