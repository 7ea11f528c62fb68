package unnamed;

import java.io.Serializable;

/** What the product page loads: the query of its product and whether to load it. */
public final class DetailLoadInfo implements Serializable {

    public Options options = new Options();
    public String loadParam;

    public DetailLoadInfo(String loadParam) {
        this.loadParam = loadParam;
    }

    public static final class Options implements Serializable {
        /**
         * Loading is on unless a caller turns it off.
         */
        public boolean loadEnabled = true;
    }
}
