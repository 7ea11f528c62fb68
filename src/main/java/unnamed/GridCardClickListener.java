/*
 * Handles a click on a feed card by restarting the grid at page 1 with the card's id as the
 * category, marking the load as a reload so the refresh step clears the old items, showing
 * progress, and running the load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.CListGridView;

final class GridCardClickListener
  implements View.OnClickListener
{
  private GridCardAdapter adapter;
  private FeedItem card;

  GridCardClickListener(GridCardAdapter adapter, FeedItem card)
  {
    this.adapter = adapter;
    this.card = card;
  }

  /**
   * 单击方法
   */
  @Override
  public final void onClick(View view)
  {
    CListGridView.setPage(this.adapter.gridView, 1);
    CListGridView.getRequestParams(this.adapter.gridView).categoryId = this.card.id;
    CListGridView.setReload(this.adapter.gridView, true);
    CListGridView.getProgressDialog(this.adapter.gridView).show();
    new Thread(CListGridView.getLoadTask(this.adapter.gridView)).start();
  }
}
