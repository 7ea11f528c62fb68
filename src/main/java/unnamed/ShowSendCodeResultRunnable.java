/*
 * Runs on the UI thread and shows the failure message from the send-code response through the
 * login page's message helper.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopLoginView;

final class ShowSendCodeResultRunnable implements Runnable{
    private SendCodeRequestRunnable outer;
    private ActionGroup2 result;
    
    ShowSendCodeResultRunnable(SendCodeRequestRunnable outer,ActionGroup2 result){
        this.outer = outer;
        this.result = result;
    }
    
    @Override
    public final void run() {
        WeShopLoginView.showMessage(this.outer.outer.input, WeShopLoginView.getActivity(this.outer.outer.input),this.result.message);
    }
}
