package unnamed;

/** A tap on the post's avatar opens the writer's page. */
final class ActionPicClickListener extends UserActionClickListener {

    ActionPicClickListener(DetailPageBinder owner, DetailItem item) {
        // Only the binder's activity is kept.
        super(owner.activity, item);
    }
}
