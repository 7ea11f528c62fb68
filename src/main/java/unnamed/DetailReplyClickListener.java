package unnamed;

import android.view.View;

/** The post's Reply button: opens its reply action (an action form). */
final class DetailReplyClickListener implements View.OnClickListener {

    private final DetailPageBinder owner;

    DetailReplyClickListener(DetailPageBinder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // replyAction is read at click time from the owner's current data. It is null when the
        // page had no ReplyAction.
        ActionDispatcher.dispatch(owner.activity, owner.data.replyAction, null);
    }
}
