/*
 * Fetches logistics data for the selected tab's action on a worker thread. It dismisses the view's
 * progress dialog on both success and error. On success it posts a LogisticTimeUpdater with the
 * result to the view's handler.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopLogisticView;

final class LogisticFetchRunnable implements Runnable{
    final LogisticItemClickListener outer;
    
    LogisticFetchRunnable(LogisticItemClickListener outer){
        this.outer = outer;
    }
    
    @Override
    public final void run() {
        try{
            LogisticResult logistic = Api.getLogistic(WeShopLogisticView.getActivity(this.outer.view), this.outer.action.actionParam);
            WeShopLogisticView.getProgressDialog(this.outer.view).dismiss();
            WeShopLogisticView.getHandler(this.outer.view).post(new LogisticTimeUpdater(this,logistic));
        }catch(Exception e){
            WeShopLogisticView.getProgressDialog(this.outer.view).dismiss();
            e.printStackTrace();
        }
        
    }
    
}
