/*
 * Handles messages that carry a payment result string and acts only on what 1. It pulls out the
 * status between braces after "resultStatus=" and checks the whole string with PayStatusParser
 * first. Status {9000} finishes the pay activity and opens BaseActivity; any other status shows an
 * alert with a status-specific error string. super.handleMessage runs after every message.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.WeShopPayActivity;

public final class PayResultHandler extends Handler
{
    private WeShopPayActivity activity;


    public PayResultHandler(WeShopPayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg)
      {
          try
          {
              // msg.obj must be a String; any other type throws here and is only logged by the
              // outer catch.
              String result = (String)msg.obj;
              switch (msg.what)
              {
              case 1:
                  this.activity.dismissLoadingDialog();

                  try
                  {
                      // For a result containing resultStatus={1234}: j is i plus 13 and points at
                      // "{", m is the index of the next "}", and status becomes "{1234}", braces
                      // included.
                      int i = result.indexOf("resultStatus=");
                      int j = i + String.valueOf("resultStatus=").length();
                      int m = result.indexOf("}", j);

                      String status = result.substring(j, m + 1);

                      // A verify result of 1 shows an alert and stops before the status is
                      // examined.
                      if (new PayStatusParser(result).verify(WeShopPayActivity.getPayResult(this.activity).verifyKey) == 1)
                      {
                          DialogHelper.showAlert(this.activity, this.activity.getString(2131165224), this.activity.getResources().getString(2131165416), 17301543);
                          break;
                      }

                      // "{9000}" is the success status
                      if (status.equals("{9000}"))
                      {
                          // Result code 60235 is returned only when the activity was started with
                          // request code 60235; any other request code gets result 1.
                          if (WeShopPayActivity.getRequestCode(this.activity) != 60235)
                              this.activity.setResult(1);
                          else {
                              this.activity.setResult(60235);
                          }
                          this.activity.finish();
                          Intent intent = new Intent(this.activity.getBaseContext(), BaseActivity.class);
                          ActionItem action = new ActionItem();
                          action.actionCode = 200003;
                          intent.putExtra("buyok", true);
                          intent.putExtra("toUID", WeShopPayActivity.getToUid(this.activity));
                          intent.putExtra("ActionItem", action);
                          this.activity.startActivityForResult(intent, 60234);
                          break;
                      }

                      // The braces are stripped to form a resource name, so "{1234}" becomes
                      // alpay_error_1234. If no string has that name, getIdentifier returns 0,
                      // getString throws, and the catch below shows the raw result instead.
                      String key = "alpay_error_" + status.substring(1, status.length() - 1);
                      Resources resources = this.activity.getResources();
                      String packageName = this.activity.getPackageName();
                      int k = resources.getIdentifier(key, "string", packageName);

                      DialogHelper.showAlert(this.activity, this.activity.getString(2131165224), this.activity.getString(k), 2130837752);
                      break;
                  }
                  catch (Exception e)
                  {
                      e.printStackTrace();
                      DialogHelper.showAlert(this.activity, this.activity.getString(2131165224), result, 2130837752);
                      break;

                  }
              default:
                  break;
              }
              super.handleMessage(msg);
          }
          catch (Exception e)
          {
              e.printStackTrace();
          }
      }

}
