package unnamed;

/** A tap on the quoted post's writer name opens the writer's page. */
final class DetailSubTitleClickListener extends UserActionClickListener {

    DetailSubTitleClickListener(DetailPageBinder owner, DetailItem item) {
        // owner only supplies the activity. item is the quoted post, whose writer is opened.
        super(owner.activity, item);
    }
}
