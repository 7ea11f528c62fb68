/*
 * Requests a verification code for the entered phone number on a worker thread. The "StatusInfo"
 * object of the JSON reply is parsed into an ActionGroup2. Only a failure posts a message to the
 * page; success is silent.
 */
package unnamed;

import org.json.JSONObject;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.view.WeShopLoginView;

final class SendCodeRequestRunnable implements Runnable{
    final SendCodeClickListener outer;
    
    SendCodeRequestRunnable(SendCodeClickListener outer){
        this.outer = outer;
    }
    
    @Override
    public final void run() {
        try{
            BaseActivity context = WeShopLoginView.getActivity(this.outer.input);
            String phone = WeShopLoginView.getPhoneEdit(this.outer.input).getText().toString();
            // The phone text is appended to the URL exactly as typed.
            String urlStr = UrlBuilder.getBaseUrl(context,"")+"/weshop/login/WsUserLoginSendPhoneCode."+UrlBuilder.extension+"?phone="+phone+UrlBuilder.getCommonParams(context);
            ActionGroup2 group=new ActionGroup2(new JSONObject(HttpClient.request(context, urlStr, 0, true,false)).optJSONObject("StatusInfo"));
            if(!group.success){
                WeShopLoginView.getHandler(this.outer.input).post(new ShowSendCodeResultRunnable(this,group));
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
