package unnamed;

/** A tap on the post's writer name opens the writer's page. */
final class DetailTitleClickListener extends UserActionClickListener {

    DetailTitleClickListener(DetailPageBinder owner, DetailItem item) {
        // owner only supplies the activity. item is the post itself.
        super(owner.activity, item);
    }
}
