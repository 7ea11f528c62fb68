package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Removes a favourite on the server; once the server has removed it, ListItemRemover takes the row
 * off the list, and otherwise the server's message shows.
 */
final class ListItemHolder implements Runnable {

    final FavoriteRemoveConfirmListener parent;

    ListItemHolder(FavoriteRemoveConfirmListener parent) {
        this.parent = parent;
    }

    /**
     * The removal is posted to the main looper, so run may be called from a background thread that
     * makes the server call.
     */
    @Override
    public void run() {
        FavoriteListAdapter host = parent.task.host;
        try {
            ResultHolder result = Api.removeFavorite(host.context, parent.task.item.itemId, parent.task.item.groupId);
            if (result.status.success)
                new Handler(Looper.getMainLooper()).post(new ListItemRemover(this));
            else
                ActionDispatcher.showMessage(host.context, result.status.message, result.status);
        } catch (Exception e) {
            // String.valueOf turns a null exception message into "null", so showing it cannot fail
            // on null.
            ActionDispatcher.showMessage(host.context, String.valueOf(e.getMessage()), null);
        }
    }
}
