/*
 * Moves the header's top margin while a pull is in progress and, on release, either calls refresh
 * or hides the hint. The offset is read from the view's pull state and never written here. An up
 * event can't match the move branch, so a release also starts a ProgressAnimationTask.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.zhui.client2060256.view.WeShopUserInfoView;

/**
 * Pull-to-refresh on the page header, driven by the pull state's negative offset. It returns false
 * so the touch still passes on.
 */
public final class PullToRefreshTouchListener implements View.OnTouchListener {
  private WeShopUserInfoView view;

  public PullToRefreshTouchListener(WeShopUserInfoView view)
  {
	  this.view = view;
  }
  public final boolean onTouch(View paramView, MotionEvent event)
  {
      // released after pulling more than 100px: refresh
      if (event.getAction() == MotionEvent.ACTION_UP)
        if (WeShopUserInfoView.getPullState(this.view).offset < -100)
          WeShopUserInfoView.refresh(this.view);
        else
          WeShopUserInfoView.getRefreshHint(this.view).setVisibility(View.GONE);
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)WeShopUserInfoView.getHeaderView(this.view).getLayoutParams();
    if ((WeShopUserInfoView.getPullState(this.view).offset < 0) && (event.getAction() == MotionEvent.ACTION_MOVE))
    {
      if (WeShopUserInfoView.getPullState(this.view).offset < -100)
        WeShopUserInfoView.getRefreshHint(this.view).setVisibility(View.VISIBLE);
      // The top margin is -(H + offset / 2), with H = dpToPxFloat(host, 150). For H 300 and offset
      // -160 this is -(300 - 80) = -220, leaving 80 px of header shown. Integer division
      // truncates, so -101 / 2 gives -50.
      layoutParams.setMargins(0, -(ImageUtils.dpToPxFloat(WeShopUserInfoView.getHostActivity(this.view), 150.0F) + WeShopUserInfoView.getPullState(this.view).offset / 2), 0, 0);
      WeShopUserInfoView.getHeaderView(this.view).setLayoutParams(layoutParams);
    }
    else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_OUTSIDE))
    {
      // i is the header's visible height, H minus the absolute top margin. With the example above,
      // 300 - 220 = 80 is passed to the task together with -10.
      int i = ImageUtils.dpToPxFloat(WeShopUserInfoView.getHostActivity(this.view), 150.0F) - Math.abs(((LinearLayout.LayoutParams)WeShopUserInfoView.getHeaderView(this.view).getLayoutParams()).topMargin);
      (new ProgressAnimationTask(this.view)).execute(new Integer[] { Integer.valueOf(i), Integer.valueOf(-10) });
    }
    return false;
  }
}
