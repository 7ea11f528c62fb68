/*
 * Appends a newly loaded page of replies to the current tab's list after the detail loader
 * succeeds. For tab 1 or 2, it removes the last adapter row and adds every reply from the view's
 * current detail. While the replies have a next page, it re-adds a load-more header and advances
 * that tab's page counter. It then refreshes the adapter and resizes the list view. Any other tab
 * changes nothing, and the progress dialog is dismissed in every case.
 */
package unnamed;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeiboDetailPageView;

import java.util.ArrayList;

final class WeiboDetailListUpdateTask implements Runnable {
   private WeiboDetailLoader loader;
   WeiboDetailListUpdateTask(WeiboDetailLoader loader) {
      this.loader = loader;
   }

   @Override
   public final void run() {
      switch(WeiboDetailPageView.getCurrentTab(this.loader.view)) {
      case 1:
         // An empty page leaves the list alone, trailing row included.
         if(WeiboDetailPageView.getDetail(this.loader.view).content.replies.items.size() > 0) {
            try {
               // drop the trailing "load more" row before appending the new page
               WeiboDetailPageView.getFirstTabAdapter(this.loader.view).items.remove(WeiboDetailPageView.getFirstTabAdapter(this.loader.view).getCount() - 1);
               for (DetailItem item : (ArrayList<DetailItem>) WeiboDetailPageView.getDetail(this.loader.view).content.replies.items) {
                  WeiboDetailPageView.getFirstTabAdapter(this.loader.view).items.add(item);
               }

               // For example, currentPage 2 with a next page sets the tab's page to 3. With no
               // next page, the header is not re-added and the counter is left as it was.
               if(WeiboDetailPageView.getDetail(this.loader.view).content.replies.nextPage != null) {
                  WeiboDetailPageView.getFirstTabAdapter(this.loader.view).items.add(new HeaderItem(WeiboDetailPageView.getActivity(this.loader.view).getString(R.string.load_more)));
                  WeiboDetailPageView.setFirstTabPage(this.loader.view, WeiboDetailPageView.getDetail(this.loader.view).paging.currentPage + 1);
               }

               WeiboDetailPageView.getFirstTabAdapter(this.loader.view).notifyDataSetChanged();
               // The list height is recomputed from its children because the row count changed.
               this.loader.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(this.loader.view));
            } catch (Exception e) {
               // The exception is only printed; rows changed before it stay changed.
               e.printStackTrace();
            }
         }
         break;
      case 2:
         if(WeiboDetailPageView.getDetail(this.loader.view).content.replies.items.size() > 0) {
            try {
               // Same steps as tab 1, applied to the second tab's adapter and page counter.
               WeiboDetailPageView.getSecondTabAdapter(this.loader.view).items.remove(WeiboDetailPageView.getSecondTabAdapter(this.loader.view).getCount() - 1);
               for (DetailItem item : (ArrayList<DetailItem>) WeiboDetailPageView.getDetail(this.loader.view).content.replies.items) {
                  WeiboDetailPageView.getSecondTabAdapter(this.loader.view).items.add(item);
               }

               if(WeiboDetailPageView.getDetail(this.loader.view).content.replies.nextPage != null) {
                  WeiboDetailPageView.getSecondTabAdapter(this.loader.view).items.add(new HeaderItem(WeiboDetailPageView.getActivity(this.loader.view).getString(R.string.load_more)));
                  WeiboDetailPageView.setSecondTabPage(this.loader.view, WeiboDetailPageView.getDetail(this.loader.view).paging.currentPage + 1);
               }

               WeiboDetailPageView.getSecondTabAdapter(this.loader.view).notifyDataSetChanged();
               this.loader.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(this.loader.view));
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
         break;
      default:
         break;
      }

      // Runs after either branch or neither, so the dialog closes even when nothing was appended.
      WeiboDetailPageView.getProgressDialog(this.loader.view).dismiss();
   }
}
