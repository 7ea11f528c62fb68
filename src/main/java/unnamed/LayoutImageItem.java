package unnamed;

import java.io.Serializable;

/** One picture of a LayoutImageView: the url it shows and the source id that the viewer opens. */
public final class LayoutImageItem implements Serializable {

    public String sourceId;
    public String url;

    /**
     * Both values are kept as given and neither is checked for null or empty.
     */
    public LayoutImageItem(String sourceId, String url) {
        this.sourceId = sourceId;
        this.url = url;
    }
}
