package unnamed;

/** A tap on a comment's writer name opens the writer's page. */
final class CommentNameClickListener extends UserActionClickListener {

    CommentNameClickListener(CommentAdapter owner, DetailItem item) {
        // The adapter's activity is the context, and all the behaviour comes from
        // UserActionClickListener.
        super(owner.activity, item);
    }
}
