/*
 * Runnable that removes one item from the list behind a CListView and refreshes the display. It
 * reaches the list, the item and the view through the holder's parent task.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.CListView;

final class ListItemRemover
  implements Runnable
{
  private ListItemHolder owner;

  ListItemRemover(ListItemHolder paramListItemHolder)
  {
    this.owner = paramListItemHolder;
  }

  @Override
  public final void run()
  {
    // remove(Object) drops the first equal entry; if the item is absent, the list is unchanged and
    // the display is still refreshed.
    this.owner.parent.task.host.items.remove(this.owner.parent.task.item);
    // once the last item is gone the list is replaced by the empty hint
    if (this.owner.parent.task.host.items.size() == 0)
    {
      CListView.getListLayout(this.owner.parent.task.host.listView).setVisibility(View.GONE);
      CListView.getEmptyLayout(this.owner.parent.task.host.listView).setVisibility(View.VISIBLE);
      ((TextView)this.owner.parent.task.host.listView.findViewById(R.id.fav_empty_text)).setText(this.owner.parent.task.host.context.getResources().getString(R.string.fav_empty));
      return;
    }
    // Only a list that still has items reaches the adapter refresh.
    CListView.getListAdapter(this.owner.parent.task.host.listView).notifyDataSetChanged();
  }
}
