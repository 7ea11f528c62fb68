package unnamed;

/** Shows the content that ContentUpdateRunnable loaded, on the main thread. */
final class ContentLoadedRunnable implements Runnable {

    private final ContentUpdateRunnable owner;

    ContentLoadedRunnable(ContentUpdateRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // This runs on the main thread, so showContent may change views.
        owner.contentView.showContent();
    }
}
