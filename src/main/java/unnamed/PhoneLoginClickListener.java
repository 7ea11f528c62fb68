/*
 * Handles the login button. It hides the keyboard using the code field's window token and then
 * runs LoginRequestRunnable on a new thread, keeping network I/O off the UI thread. Each click
 * starts another request.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopLoginView;

public final class PhoneLoginClickListener implements View.OnClickListener {
    final WeShopLoginView page;

    public PhoneLoginClickListener(WeShopLoginView  page){
        this.page= page;
    }

    @Override
    public final void onClick(View v) {
    	
        //hide keyboard
        WeShopLoginView.getInputMethodManager(this.page).hideSoftInputFromWindow(WeShopLoginView.getCodeEdit(this.page).getWindowToken(), 0);
        //request
        Thread requestThread = new Thread(new LoginRequestRunnable(this));
        requestThread.start();
    }
}
