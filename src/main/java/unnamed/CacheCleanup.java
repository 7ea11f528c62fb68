package unnamed;

/**
 * Empties the loader's caches once no image has been asked for a while.
 */
final class CacheCleanup implements Runnable {

    private final ImageLoader loader;

    CacheCleanup(ImageLoader loader) {
        this.loader = loader;
    }

    /**
     * Clears unconditionally; the delay before it runs is set by whoever posts it.
     */
    public final void run() {
        loader.clear();
    }
}
