/*
 * Loads a page of shops in an AsyncTask, then either opens a shop-list activity or embeds a shop
 * list in a given container. The constructor shows a progress dialog at once. doInBackground
 * checks login and calls the shop-list API with the first district's id. onPostExecute, on the UI
 * thread, routes the result by target and dismisses the dialog. A target of 0 starts the activity
 * and 1 starts it for a result. Any other non-negative value builds the intent without starting
 * it, and a negative one adds a WeShopAroundView to the container.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.MyApplication;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.component.LayoutRelative;
import cn.zhui.client2060256.view.WeShopAroundView;

import java.util.ArrayList;

public final class ShopListLoadTask extends AsyncTask {
   private ArrayList districtList;
   private ActionItem actionItem;
   private InnerItem innerItem;
   private Context context;
   private LayoutRelative container;
   private int page;
   /**
    * Chooses where a successful result goes; see onPostExecute.
    */
   private int target;
   private RelativeLayout.LayoutParams layoutParams;
   private ProgressDialog2 progressDialog;
   /**
    * Stays null unless the API call returns, so the logged-out and exception paths both hand null
    * to onPostExecute.
    */
   private ShopListResult shopList;
   private Intent intent;

   @Override
   protected final Object doInBackground(Object[] params) {
      return this.loadShopList();
   }

   public ShopListLoadTask(Context context, ActionItem actionItem, int target, ArrayList districtList, int page, InnerItem innerItem, LayoutRelative relative, RelativeLayout.LayoutParams params) {
      this.districtList = new ArrayList();
      this.actionItem = actionItem;
      this.context = context;
      this.target = target;
      // Container and layout params are kept for the embed branch (a negative target).
      this.container = relative;
      this.layoutParams = params;
      this.districtList = districtList;
      this.page = page;
      this.innerItem = innerItem;
      // The dialog is shown as soon as the task is built, before execute, and is closed in
      // onPostExecute.
      this.progressDialog = ProgressDialog2.create(context);
      this.progressDialog.show();
   }

   private ShopListResult loadShopList() {
      try {
         // When not logged in, the login opens, its notice is shown and null is returned, which
         // onPostExecute then leaves without a second notice.
         if(ImageUtils.checkLoggedIn(this.context)) {
            // With districts present, only the first one's id is sent; an empty list sends id 0.
            // Both ask for 10 shops per page.
            if(this.districtList.size() > 0) {
               this.shopList = Api.getShopList(this.context, ((CityEntry)this.districtList.get(0)).id, "", this.page, 10);
            } else {
               this.shopList = Api.getShopList(this.context, 0, "", this.page, 10);
            }
         } else {
            ActionDispatcher.showMessage((Activity)this.context, this.context.getString(R.string.login_needed), null);
         }
      } catch (Exception e) {
         e.printStackTrace();
         // The dialog is dismissed here and again in onPostExecute; shopList is still unset, so
         // null is returned.
         this.progressDialog.dismiss();
      }

      return this.shopList;
   }

   @Override
   protected final void onPostExecute(Object o) {
      ShopListResult result = (ShopListResult)o;
      if(result != null) {
         if(result.status.success) {
            // For example, success with target 1 fills the intent and starts it for a result,
            // while success with target -1 embeds the view instead.
            if(this.target >= 0) {
               this.intent = new Intent(this.context, BaseActivity.class);
               // The activity receives the result, the districts, the action and inner items, and
               // four of the action item's fields as separate extras.
               this.intent.putExtra("ShopList", result);
               this.intent.putExtra("DistrictList", this.districtList);
               this.intent.putExtra("ActionItem", this.actionItem);
               this.intent.putExtra("InnerItem", this.innerItem);
               this.intent.putExtra("ZID", this.actionItem.zid);
               this.intent.putExtra("ActionID", this.actionItem.actionId);
               this.intent.putExtra("SourceID", this.actionItem.sourceId);
               this.intent.putExtra("ActionParam", this.actionItem.actionParam);
               if(this.target == 0) {
                  this.context.startActivity(this.intent);
               } else if(this.target == 1) {
                  ((Activity)this.context).startActivityForResult(this.intent, 60234);
               }
            } else {
               WeShopAroundView aroundView = new WeShopAroundView(this.context);
               aroundView.setLayoutParams(this.layoutParams);
               aroundView.bindData((BaseActivity)this.context, this.districtList, this.actionItem, result);
               this.container.addView(aroundView);
            }
         } else {
            // A failed status shows the server's message along with the status itself.
            ActionDispatcher.showMessage((Activity)this.context, result.status.message, result.status);
         }
      } else if (MyApplication.loggedIn) {
         // A null result from an exception shows a generic error; no login has had its notice.
         ActionDispatcher.showMessage((Activity)this.context, this.context.getString(R.string.request_timeout), null);
      }

      // Reached on every path, so the dialog closes after success, failure or a null result.
      this.progressDialog.dismiss();
      super.onPostExecute(result);
   }
}
