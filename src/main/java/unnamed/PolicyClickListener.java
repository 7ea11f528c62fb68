/*
 * Opens the policy page by dispatching an action with actionId 20, actionCode 10 and the global
 * policySourceId as its source. When that id is null or empty, it toasts the policy-not-found
 * string instead.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client2060256.MyApplication;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopLoginView;

public final class PolicyClickListener implements View.OnClickListener{

  private WeShopLoginView page;

  public PolicyClickListener(WeShopLoginView pageView){
    this.page=pageView;
  }

  @Override
  public final void onClick(View v) {
    if(MyApplication.policySourceId!=null && !MyApplication.policySourceId.equals("")){
      ActionItem action = new ActionItem();
      action.actionId = 20;
      action.actionCode = 10;
      action.sourceId = MyApplication.policySourceId;
      ActionDispatcher.dispatch(WeShopLoginView.getActivity(this.page),action,null);
    }else{

      Toast.makeText(WeShopLoginView.getActivity(this.page), WeShopLoginView.getActivity(this.page).getResources().getString(R.string.policy_not_found), Toast.LENGTH_SHORT).show();
    }
  }

}
