/*
 * Handles the choice made in the grid's status dialog. Options are indexed so that the status
 * items come first, followed by one more entry that reloads. Picking an item dispatches its action
 * with the stored context, and picking the entry after the items reruns the grid's load task.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client2060256.view.CListGridView;

/**
 * 状态对话框选项点击回调：选中动作项时执行该动作，选中其后一项时重新加载
 */
public final class GridStatusDialogListener implements DialogInterface.OnClickListener {

    /**
     * The view.
     */
    private CListGridView view;

    /**
     * The info.
     */
    private ActionGroup2 info;

    /**
     * The context.
     */
    private Context context;

    /**
     * The options.
     */
    private CharSequence[] options;

    /**
     * Grid status dialog listener.
     *
     * @param view
     * @param info
     * @param context
     * @param options
     */
    public GridStatusDialogListener(CListGridView view, ActionGroup2 info,
                                  Context context, CharSequence[] options) {
        this.view = view;
        this.info = info;
        this.context = context;
        this.options = options;
    }

    @Override
    public final void onClick(DialogInterface dialog,
                              int selected) {
        // Indices below the item count map directly to status items; e.g. with 3 items, choices 0
        // to 2 dispatch actions.
        if ((selected < this.info.items.size())) {
            ActionDispatcher.dispatch(this.context, (ActionItem) this.info.items.get(selected), null);
            return;
        }

        // The entry right after the items, index 3 in that example, starts a new load only while
        // the status says not all data is loaded; any other index does nothing.
        if ((selected == this.info.items.size()) && (!this.info.allLoaded)) {
            new Thread(CListGridView.getLoadTask(this.view)).start();
        }
    }
}
