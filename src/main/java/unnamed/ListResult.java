package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One page of a content list, image grid or favourites list: the list's header (its tags), its
 * content rows or feed rows (cards), and the page count.
 */
public final class ListResult extends ResultHolder {

    /** The tags shown over the list, as an action group. */
    public ActionGroup header;
    public ArrayList contentItems = new ArrayList();
    public ArrayList feedItems = new ArrayList();
    public int pageCount;

    public ListResult(String json) throws JSONException {
        this(new JSONObject(json));
    }

    public ListResult(JSONObject json) {
        super(json);
        JSONObject header = json.optJSONObject("Header");
        // A missing header gives an empty group, so header is never null.
        this.header = new ActionGroup(header == null ? new JSONObject() : header);
        JSONArray contents = json.optJSONArray("ContentItems");
        // A missing array leaves the list empty.
        for (int i = 0; contents != null && i < contents.length(); i++)
            contentItems.add(new ContentItem(contents.optJSONObject(i)));
        JSONArray feeds = json.optJSONArray("FeedItems");
        for (int i = 0; feeds != null && i < feeds.length(); i++)
            feedItems.add(new FeedItem(feeds.optJSONObject(i)));
        JSONObject paging = json.optJSONObject("Paging");
        // With no "Paging" object or no "PageCount" key, the list counts as one page.
        pageCount = paging == null ? 1 : paging.optInt("PageCount", 1);
    }
}
