/*
 * Touch listener for the content page that reveals the menu and back controls and decides whether
 * the popup may take a horizontal swipe. It returns false for every event, so the touched view
 * still handles the touch itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2060256.view.ContentShowView;

public final class ContentTouchListener
  implements View.OnTouchListener
{
  private ContentShowView view;
  private ActionItem item;

  public ContentTouchListener(ContentShowView paramContentShowView, ActionItem paramActionItem)
  {
    this.view = paramContentShowView;
    this.item = paramActionItem;
  }

  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    // Unless the item's toolbarMode is 1, each touch event hides the toolbar and shows the menu
    // and back button.
    if (this.item.toolbarMode != 1)
    {
      this.view.toolbar.setVisibility(View.GONE);
      this.view.menu.setVisibility(View.VISIBLE);
      this.view.goback.setVisibility(View.VISIBLE);
    }
    switch (paramMotionEvent.getAction())
    {
    case MotionEvent.ACTION_DOWN:
      // x1 keeps the down position; each move stores x2 and compares it with x1, so a move with x2
      // greater than x1 counts as rightward.
      this.view.x1 = paramMotionEvent.getX();
      if (!paramView.hasFocus())
        paramView.requestFocus();
      break;
    case MotionEvent.ACTION_UP:
      if (!paramView.hasFocus())
        paramView.requestFocus();
      break;
    case MotionEvent.ACTION_MOVE:
      // For example, a down at x 100 and a move to x 160 on an unscrolled page gives -60, and the
      // popup becomes touchable.
      this.view.x2 = paramMotionEvent.getX();
      // let the outer layout take a rightward swipe only when the page is scrolled to its left edge
      if ((paramView.getScrollX() == 0) && (this.view.x1 - this.view.x2 < 0.0F))
      {
        this.view.context.popup.setTouchable(true);
        break;
      }
      this.view.context.popup.setTouchable(false);
      break;
    default:
      break;
    }
    return false;
  }
}
