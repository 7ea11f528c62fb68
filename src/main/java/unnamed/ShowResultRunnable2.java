package unnamed;

import cn.zhui.client2060256.view.WeShopDetailPageView;

/**
 * Shows the server's failure message for a rejected delete.
 */
final class ShowResultRunnable2 implements Runnable{
    private RequestTaskRunnable owner;
    private ActionGroup2 result;
    
    ShowResultRunnable2(RequestTaskRunnable owner, ActionGroup2 result){
        this.owner = owner;
        this.result = result;
    }
    
    @Override
    public final void run() {
        WeShopDetailPageView.showMessage(this.owner.owner.adapter.page, WeShopDetailPageView.getActivity(this.owner.owner.adapter.page), this.result.message);
    }
}
