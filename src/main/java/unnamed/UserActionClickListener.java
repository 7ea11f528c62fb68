/*
 * Dispatches the action of a detail item's user through ActionDispatcher with the stored context
 * when the writer's view is tapped.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/** Opens the page of a post's or comment's writer. */
class UserActionClickListener implements View.OnClickListener {

    private final Context context;
    private final DetailItem item;

    UserActionClickListener(Context context, DetailItem item) {
        this.context = context;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // A user with no action makes the tap do nothing.
        if (item.user.action != null)
            ActionDispatcher.dispatch(context, item.user.action, null);
    }
}
