/*
 * Handles a tap in the choice dialog built from a failed load status. An index below the action
 * count dispatches that action. The index equal to the count starts the page's load task on a new
 * thread, unless allLoaded is set.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client2060256.view.CommodityDetailPageView;

public final class ChoiceDialogListener
  implements DialogInterface.OnClickListener
{
  private CommodityDetailPageView view;
  private ActionGroup2 result;
  private Context context;
  private CharSequence[] items;

  public ChoiceDialogListener(CommodityDetailPageView paramCommodityDetailPageView, ActionGroup2 paramActionGroup2, Context paramContext, CharSequence[] paramArrayOfCharSequence)
  {
    this.view = paramCommodityDetailPageView;
    this.result = paramActionGroup2;
    this.context = paramContext;
    this.items = paramArrayOfCharSequence;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // With three actions, entries 0 to 2 dispatch, entry 3 reloads while allLoaded is false, and
    // any later entry passes both checks and does nothing.
    if (paramInt < this.result.items.size())
      ActionDispatcher.dispatch(this.context, (ActionItem)this.result.items.get(paramInt), null);
    // the entry right after the actions retries loading
    if ((paramInt != this.result.items.size()) || (this.result.allLoaded))
      return;
    new Thread(CommodityDetailPageView.getLoadTask(this.view)).start();
  }
}
