/*
 * Performs phone and code login on a worker thread. The URL is built from the base URL, the
 * URL-encoded phone and code, and the common parameters. On success it stores the token and the
 * logged-in flag globally, then posts LoginSuccessRunnable. Otherwise it posts
 * LoginFailureRunnable. Both go to the page's handler so the UI work runs on the main thread.
 */
package unnamed;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.MyApplication;
import cn.zhui.client2060256.view.WeShopLoginView;

import java.net.URLEncoder;

final class LoginRequestRunnable implements Runnable{
    final PhoneLoginClickListener outer;

    LoginRequestRunnable(PhoneLoginClickListener outer){
        this.outer = outer;
    }

    @Override
    public final void run() {
        try{
            BaseActivity context = WeShopLoginView.getActivity(this.outer.page);
            String phone = WeShopLoginView.getPhoneEdit(this.outer.page).getText().toString();
            String code = WeShopLoginView.getCodeEdit(this.outer.page).getText().toString();
            // The single-argument URLEncoder.encode uses the platform's default charset.
            String urlStr = UrlBuilder.getBaseUrl(context, "") + "/weshop/login/WsUserLoginByPhone."+UrlBuilder.extension+"?phone="+URLEncoder.encode(phone)+"&code="+URLEncoder.encode(code)+UrlBuilder.getCommonParams(context);
            LoginResponse loginResp = new LoginResponse(HttpClient.request(context, urlStr, 0, true, false));
            if(loginResp.status.success){
                //login success, set token
                UrlBuilder.loginString = loginResp.token;
                MyApplication.loggedIn = true;
                //if ok then post parent, set token, and exit
                WeShopLoginView.getHandler(this.outer.page).post(new LoginSuccessRunnable(this,loginResp));
            }else{
                //if not then update activity about login msg
                WeShopLoginView.getHandler(this.outer.page).post(new LoginFailureRunnable(this,loginResp));
            }

        }catch(Exception e){
            // Any network or parse exception is only printed, and no feedback is posted to the UI.
            e.printStackTrace();
        }
    }
}
