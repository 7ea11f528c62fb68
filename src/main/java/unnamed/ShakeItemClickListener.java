/*
 * Handles a click on the shake result by dispatching the first action of the shake view's current
 * shake item; that item must have at least one action.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.CShakeView;

/**
 * 摇一摇项点击回调
 *
 *
 */
final class ShakeItemClickListener implements View.OnClickListener {
    /**
     * The holder.
     */
    private ShakeHolder holder;

    /**
     * Shake item click listener.
     *
     * @param holder
     */
    ShakeItemClickListener(ShakeHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View clicked) {
        ActionDispatcher.dispatch(
                CShakeView.getActivity(holder.shakeView), (ActionItem) CShakeView
                        .getShakeItem(this.holder.shakeView).actions.get(0), null);
    }
}
