/*
 * Handles a click on a logistics tab. It marks only this tab's action as selected and redraws the
 * tabs from the list. It then starts a fresh fetch on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopLogisticView;

import java.util.List;

public final class LogisticItemClickListener implements View.OnClickListener {
    
    private List list;
    final ActionItem action;
    final WeShopLogisticView view;
    
    public LogisticItemClickListener(WeShopLogisticView view, List list, ActionItem action){
        this.view = view;
        this.list = list;
        this.action = action;
    }
    
    @Override
    public final void onClick(View v) {
        // Every entry is cleared first, so after the next line this action is the only selected
        // one.
        for(int i=0; i<this.list.size(); i++){
            ((ActionItem)this.list.get(i)).selected=false;
        }
        this.action.selected=true;
        this.view.showTabs(this.list,WeShopLogisticView.getTabLayout(this.view));
        new Thread(new LogisticFetchRunnable(this)).start();
    }
}
