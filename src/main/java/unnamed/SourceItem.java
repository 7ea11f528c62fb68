package unnamed;

import java.io.Serializable;

/** A picture by its source id: the image path that ImageUrlBuilder turns into an address. */
public final class SourceItem implements Serializable {

    public String sourceId;

    public SourceItem(String sourceId) {
        // Stored as given, with no check for null or empty.
        this.sourceId = sourceId;
    }
}
