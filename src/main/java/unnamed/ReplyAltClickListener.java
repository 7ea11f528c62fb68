package unnamed;

import android.view.View;

/** The post's Forward button: opens its forward action (an action form). */
final class ReplyAltClickListener implements View.OnClickListener {

    private final DetailPageBinder owner;

    ReplyAltClickListener(DetailPageBinder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // replyAltAction is read at tap time, and no extra data is passed to the dispatcher.
        ActionDispatcher.dispatch(owner.activity, owner.data.replyAltAction, null);
    }
}
