/*
 * Touch handler for the floating tool button. A drag moves the button and the menu vertically
 * together, and a release without any drag goes back or finishes the activity. The last raw Y,
 * whether dragging is allowed, and whether a move happened are kept on the content view. Every
 * case returns false.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2060256.view.ContentShowView;

/**
 * 工具按钮触摸事件：上下拖动按钮和菜单，未拖动时点击返回
 *
 */
public final class GoBackTouchListener implements View.OnTouchListener {

	private ContentShowView contentView;

	public GoBackTouchListener(ContentShowView view) {
		contentView = view;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			contentView.webviewtool_y = (int) event.getRawY();
			contentView.canscroll = true;
			contentView.change = false;
			return false;
		case MotionEvent.ACTION_UP:
			if (!contentView.change)
				if (contentView.historyback.size() > 1)
					contentView.back();
				else
					contentView.context.finish();
			contentView.canscroll = false;
			return false;
		case MotionEvent.ACTION_MOVE:
			int i = (int) event.getRawY() - contentView.webviewtool_y;
			int left1 = view.getLeft();
			int left2 = contentView.menu.getLeft();
			int top1 = i + view.getTop();
			int right1 = view.getRight();
			int right2 = contentView.menu.getRight();
			int bottom1 = i + view.getBottom();
			// Moves of 5 pixels or less are ignored. A press at raw Y 200 and a move to 204 give i
			// = 4, so nothing moves and change stays false.
			if ((!contentView.canscroll)|| ((Math.abs(top1 - view.getTop()) <= 5)&& (Math.abs(bottom1 - view.getBottom()) <= 5)))
				return false;
			if (top1 < 0) {
				top1 = 0;
				bottom1 = 0 + view.getHeight();
			}
			// Clamps the button to the range 0 to screenHeight and shifts the other edge so the
			// view keeps its height.
			if (bottom1 > contentView.screenHeight) {
				bottom1 = contentView.screenHeight;
				top1 = contentView.screenHeight - view.getHeight();
			}
			view.layout(left1, top1, right1, bottom1);
			contentView.menu.layout(left2, top1, right2, bottom1);
			contentView.webviewtool_y = (int) event.getRawY();
			contentView.change = true;
			return false;
		}
		return false;
	}
}
