package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The phone album's pictures (their media ids) and which of them are picked. */
public final class AlbumData {

    /**
     * Two separate lists; nothing here keeps their lengths or order matched.
     */
    public List selectedIds = new ArrayList();
    public List selectedFlags = new ArrayList();
}
