/*
 * Handles a click on a grid tag by storing its action as the grid's selected action and then
 * asking the grid to load that action.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.CListGridView;

final class GridTagClickListener
  implements View.OnClickListener
{
  private GridTagAdapter adapter;
  private ActionItem tag;

  GridTagClickListener(GridTagAdapter adapter, ActionItem tag)
  {
    this.adapter = adapter;
    this.tag = tag;
  }

  /**
   * 点击事件
   */
  @Override
  public final void onClick(View view)
  {
    CListGridView.setSelectedAction(this.adapter.gridView, this.tag);
    CListGridView.loadSelectedAction(this.adapter.gridView);
  }
}
