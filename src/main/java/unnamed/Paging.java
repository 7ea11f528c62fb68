package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Where a page of a list stands: its number and the number of pages.
 */
public final class Paging implements Serializable {

    public int currentPage;
    public int pageCount;

    public Paging(JSONObject json) {
        // A missing number reads as 0, so Paging from an empty object gives 0 for both numbers.
        currentPage = json.optInt("CurrentPage");
        pageCount = json.optInt("PageCount");
    }
}
