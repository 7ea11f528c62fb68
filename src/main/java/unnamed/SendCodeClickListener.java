package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopLoginView;

/**
 * Checks the phone input and then requests a verification code while the countdown runs.
 */
public final class SendCodeClickListener implements View.OnClickListener {
    final WeShopLoginView input;
    
    public SendCodeClickListener(WeShopLoginView input){
        this.input = input;
    }
    
    @Override
    public final void onClick(View v) {
        // Only length is checked: it must be exactly 11 characters, and the content isn't
        // examined.
        if(WeShopLoginView.getPhoneEdit(this.input).getText().length()==0){
            //warning
            Toast.makeText(WeShopLoginView.getActivity(this.input), R.string.login_phone_empty, Toast.LENGTH_LONG).show();
        }else if(WeShopLoginView.getPhoneEdit(this.input).getText().length()!=11){
            //warning
            Toast.makeText(WeShopLoginView.getActivity(this.input), R.string.login_phone_unrecognized, Toast.LENGTH_LONG).show();
        }else{
            //send phone verify string
            Thread sendMessThread=new Thread(new SendCodeRequestRunnable(this));
            // The request and the 60-second countdown start together, so the button locks even
            // when sending fails.
            sendMessThread.start();
            //countdown timer of 60 s (the view runs it, off the serial executor, and stops it when it closes)
            WeShopLoginView.startCountdown(this.input);
        }
    }
}
