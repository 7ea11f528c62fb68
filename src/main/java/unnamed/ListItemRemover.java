package unnamed;

import android.widget.TextView;

import cn.zhui.client2060256.view.CListView;

/**
 * Removes the task's item from the host list and updates the list display.
 */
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
    // The list size is checked right after the removal.
    this.owner.parent.task.host.items.remove(this.owner.parent.task.item);
    // once the last item is gone the list is replaced by the empty hint
    if (this.owner.parent.task.host.items.size() == 0)
    {
      CListView.getListLayout(this.owner.parent.task.host.listView).setVisibility(8);
      CListView.getEmptyLayout(this.owner.parent.task.host.listView).setVisibility(0);
      ((TextView)this.owner.parent.task.host.listView.findViewById(2131361854)).setText(this.owner.parent.task.host.context.getResources().getString(2131165393));
      return;
    }
    // Only the adapter is refreshed when items remain.
    CListView.getListAdapter(this.owner.parent.task.host.listView).notifyDataSetChanged();
  }
}
