/*
 * Fetches one page of a shop's item search on whatever thread runs it, merges the result into the
 * shop home view's state and posts the UI follow-up through the view's handler. The URL joins the
 * shop's query string, category, tag, encoded keywords and current page with a fixed page size of
 * 20. On success it stores the display items and paging, then posts SearchResultsUpdateTask. A
 * failed status posts SearchResultsErrorTask, and an exception posts only DismissProgressTask.
 */
package unnamed;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.view.WeShopShopHomeView;

import java.net.URLEncoder;

public final class ItemSearchLoader implements Runnable {
   final WeShopShopHomeView homeView;
   private long categoryId;
   private String tag;
   private String keywords;
   public ItemSearchLoader(WeShopShopHomeView view, long categoryId, String tag, String keywords) {
      this.homeView = view;
      this.categoryId = categoryId;
      this.tag = tag;
      this.keywords = keywords;
   }

   @Override
   public final void run() {
      try {
         BaseActivity activity = WeShopShopHomeView.getActivity(this.homeView);
         String query = WeShopShopHomeView.getShop(this.homeView).queryString;
         int currentPage = WeShopShopHomeView.getCurrentPage(this.homeView);
         // Only the keywords are URL-encoded; the query string and tag are appended as given. A
         // null keyword makes encode throw, which lands in the catch below.
         String url = UrlBuilder.getBaseUrl(activity, "") + "/weshop/shop/WsSearchItems." + UrlBuilder.extension + "?" + query + "&cid=" + this.categoryId + "&tag=" + this.tag
               + "&keywords=" + URLEncoder.encode(this.keywords) + "&CurrentPage=" + currentPage + "&PageSize=20" + UrlBuilder.getCommonParams(activity);
         ApiResult result = new ApiResult(HttpClient.request(activity, url, 0, true, false));
         if(result.status.success) {
            // New items always join the full list. While reloading, the whole list is regrouped
            // for display; otherwise only the new page is grouped.
            WeShopShopHomeView.getItemList(this.homeView).addAll(result.items);
            if(WeShopShopHomeView.isReloading(this.homeView)) {
               WeShopShopHomeView.setDisplayItems(this.homeView, WeShopShopHomeView.groupItems(this.homeView, WeShopShopHomeView.getItemList(this.homeView)));
               WeShopShopHomeView.setReloading(this.homeView, false);
            } else {
               WeShopShopHomeView.setDisplayItems(this.homeView, WeShopShopHomeView.groupItems(this.homeView, result.items));
            }

            WeShopShopHomeView.setCurrentPage(this.homeView, result.paging.currentPage);
            WeShopShopHomeView.setPageCount(this.homeView, result.paging.pageCount);
            // For example, page 3 of 3 marks the list as on its last page, and page 2 of 3 clears
            // that mark.
            if(WeShopShopHomeView.getCurrentPage(this.homeView) == WeShopShopHomeView.getPageCount(this.homeView)) {
               WeShopShopHomeView.getListView(this.homeView).isLastPage = true;
            } else {
               WeShopShopHomeView.getListView(this.homeView).isLastPage = false;
            }

            WeShopShopHomeView.setReloading(this.homeView, false);
            WeShopShopHomeView.getHandler(this.homeView).post(new SearchResultsUpdateTask(this));
         } else {
            // A non-success status goes to the error task with the whole result, so its message
            // can be shown.
            WeShopShopHomeView.getHandler(this.homeView).post(new SearchResultsErrorTask(this, result));
         }
      } catch (Exception e) {
         WeShopShopHomeView.getHandler(this.homeView).post(new DismissProgressTask(this));
         e.printStackTrace();
      }
   }
}
