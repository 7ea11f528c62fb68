package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The loader's bitmaps in recent-use order; past its capacity the eldest one moves to the soft
 * references, where the memory can take it back.
 */
final class MemoryCache extends LinkedHashMap<String, Bitmap> {

    private final int capacity;

    MemoryCache(ImageLoader loader, int capacity, float loadFactor, boolean accessOrder) {
        // With accessOrder true, get() refreshes an entry, so eviction takes the least recently
        // used bitmap.
        super(capacity, loadFactor, accessOrder);
        this.capacity = capacity;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
        // An entry is evicted only past capacity. For example, with capacity 20 the 21st entry
        // moves the eldest bitmap to the soft references.
        if (size() <= capacity)
            return false;
        ImageLoader.bitmapCache.put(eldest.getKey(), new SoftReference<Bitmap>(eldest.getValue()));
        return true;
    }
}
