/*
 * Opens the terms page by dispatching an action with actionId 20, actionCode 10 and the global
 * termsSourceId as its source. When that id is null or empty, it toasts the same policy-not-found
 * string used for the policy link.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client2060256.MyApplication;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopLoginView;

public final class TermsClickListener implements View.OnClickListener {
    private WeShopLoginView page;

    public TermsClickListener(WeShopLoginView page){
        this.page = page;
    }

    @Override
    public final void onClick(View v) {

        if(MyApplication.termsSourceId!=null && !MyApplication.termsSourceId.equals("")){
            ActionItem action = new ActionItem();
            	action.actionId = 20;
            	action.actionCode = 10;
            	action.sourceId = MyApplication.termsSourceId;
            ActionDispatcher.dispatch(WeShopLoginView.getActivity(page),action,null);
        }else{
            Toast.makeText(WeShopLoginView.getActivity(this.page), WeShopLoginView.getActivity(this.page).getResources().getString(R.string.policy_not_found), Toast.LENGTH_SHORT).show();
        }

    }
}
