package unnamed;

/** A tap on a comment's avatar opens the writer's page. */
final class CommentImageClickListener extends UserActionClickListener {

    CommentImageClickListener(CommentAdapter owner, DetailItem item) {
        // All behaviour comes from UserActionClickListener, given the adapter's activity and the
        // item.
        super(owner.activity, item);
    }
}
