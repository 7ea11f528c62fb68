package unnamed;

import android.content.DialogInterface;

/** Yes to removing a favourite: the server call runs on its own thread (ListItemHolder). */
final class FavoriteRemoveConfirmListener implements DialogInterface.OnClickListener {

    final FavoriteRemoveClickListener task;

    FavoriteRemoveConfirmListener(FavoriteRemoveClickListener task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The server call must stay off the main thread, so each confirmation starts a new thread
        // of its own.
        new Thread(new ListItemHolder(this)).start();
    }
}
