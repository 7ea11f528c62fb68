/*
 * Applies a loaded page to the full list on the UI thread. It hides the footer, clears the held
 * lists on a refresh and appends the new content or feed items. Page 1 gets a fresh adapter, while
 * later pages update the existing one. It ends by completing the refresh and clearing the loading
 * flag, which lets scroll listeners request another page.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.CListFullView;

import java.util.Iterator;

public final class ListUpdateRunnable implements Runnable {

	private CListFullView view;
	
    public ListUpdateRunnable(CListFullView v) {
        view = v;
    }

    @Override
    public final void run() {
    	CListFullView.getFooterView(view).setVisibility(View.GONE);
    	// A refresh starts from empty lists, so the page's items replace what was shown instead of
    	// extending it.
    	if (CListFullView.isRefreshing(view)) {
    		CListFullView.getContentItems(view).clear();
    		CListFullView.getFeedItems(view).clear();
        } else {
            // When the last held content item is a ListContentItem and only one page exists, the
            // adapter is pointed back at the held list and notified before new items are added;
            // the feed check below does the same for feed items.
            if (CListFullView.getContentItems(view).size() > 0 && CListFullView.getContentItems(view).get(CListFullView.getContentItems(view).size() - 1) instanceof ListContentItem && CListFullView.getPageCount(view) == 1) {
                ListContentAdapter listcontentadapter = (ListContentAdapter)CListFullView.getListView(view).getAdapter();
                listcontentadapter.items = CListFullView.getContentItems(view);
                listcontentadapter.notifyDataSetChanged();
            }
            
            if (CListFullView.getFeedItems(view).size() > 0 && CListFullView.getFeedItems(view).get(CListFullView.getFeedItems(view).size() - 1) instanceof ListFeedItem && CListFullView.getPageCount(view) == 1) {
                ListFeedAdapter listmediafeedadapter = (ListFeedAdapter)CListFullView.getListView(view).getAdapter();
                listmediafeedadapter.items = CListFullView.getFeedItems(view);
                listmediafeedadapter.notifyDataSetChanged();
            }
        }

        // Content items take precedence: a result with both content and feed items only adds its
        // content items.
        if (CListFullView.getResult(view).contentItems.size() > 0) {
            ContentItem contentItem;
            // Each result item is appended to the held list; for example, 10 held plus 10 new
            // gives the adapter 20.
            for (Iterator iterator = CListFullView.getResult(view).contentItems.iterator(); iterator.hasNext(); CListFullView.getContentItems(view).add(contentItem))
                contentItem = (ContentItem)iterator.next();

            if (CListFullView.getPageIndex(view) > 1) {
                // If the current adapter is of another type, the cast throws and the exception is
                // swallowed, leaving the list as it was.
                try {
                    ListContentAdapter listcontentadapter1 = (ListContentAdapter)CListFullView.getListView(view).getAdapter();
                    listcontentadapter1.items = CListFullView.getContentItems(view);
                    listcontentadapter1.notifyDataSetChanged();
                } catch (Exception exception1) {
                }
            }
            else {
                // Page 1 gets a new adapter built over the held list, so later pages only need to
                // reset its items and notify.
                CListFullView.getListView(view).setAdapter(new ListContentAdapter(view, CListFullView.getHostActivity(view), CListFullView.getListConfig(view), CListFullView.getContentItems(view)));
            }
        }
        else if (CListFullView.getResult(view).feedItems.size() > 0) {
            FeedItem feedItem;
            for (Iterator iterator1 = CListFullView.getResult(view).feedItems.iterator(); iterator1.hasNext(); CListFullView.getFeedItems(view).add(feedItem))
                feedItem = (FeedItem)iterator1.next();

            if (CListFullView.getPageIndex(view) > 1) {
                try {
                    ListFeedAdapter listmediafeedadapter1 = (ListFeedAdapter)CListFullView.getListView(view).getAdapter();
                    listmediafeedadapter1.items = CListFullView.getFeedItems(view);
                    listmediafeedadapter1.notifyDataSetChanged();
                } catch (Exception exception) {
                }
            }
            else {
                CListFullView.getListView(view).setAdapter(new ListFeedAdapter(view, CListFullView.getHostActivity(view), CListFullView.getListConfig(view), CListFullView.getFeedItems(view)));
            }
        }

        CListFullView.completeRefresh(view);
        CListFullView.setLoading(view, false);
    }
}
