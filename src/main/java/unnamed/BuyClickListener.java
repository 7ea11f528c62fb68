package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client2060256.view.WeShopDetailPageView;

/**
 * Click handler for the Buy button: when the buy panel is hidden it slides it out, otherwise
 * it starts the buy action for the selected SKU.
 */
public final class BuyClickListener implements View.OnClickListener {
    private WeShopDetailPageView pageView;
    
    public BuyClickListener(WeShopDetailPageView pageView){
    	this.pageView = pageView;
    }
    
	@Override
	public final void onClick(View v) {
		// A tap while collapsed only opens the panel; a tap while open buys, so the SKU and count
		// are seen first.
		if(WeShopDetailPageView.isCollapsed(pageView)){
			WeShopDetailPageView.getExpandPanel(pageView).setVisibility(View.VISIBLE);
			
        	//change indicator arrow
        	if(Build.VERSION.SDK_INT>=11){
        		// setRotation exists only from API 11, so older devices keep the arrow unrotated.
        		WeShopDetailPageView.getExpandArrow(pageView).setRotation(180.0F);
        	}
        	
        	// A new task each time, since an AsyncTask instance can be executed only once.
        	DetailSlideTask task = new DetailSlideTask(pageView);
        	//start slide animation
        	int contentHeight =  WeShopDetailPageView.getExpandPanel(pageView).getHeight();
        	// The slide task gets the current layout height (abs guards a negative value) and a
        	// second parameter of 15.
        	task.execute(new Integer[]{Math.abs(contentHeight),15});
		}else{
			// Buying needs a login; when the check fails nothing is dispatched here.
			if(ImageUtils.checkLoggedIn(WeShopDetailPageView.getActivity(pageView))){
		        // Builds the buy URL from the buy action's parameter, with the selected SKU and
		        // the quantity from the count view appended.
		        String url = WeShopDetailPageView.getBuyAction(pageView).actionParam+"&SkuID="+WeShopDetailPageView.getSkuId(pageView)+"&BuyCount="+WeShopDetailPageView.getCountPicker(pageView).getValue();
		        ActionItem action = new ActionItem();
		        // The buy URL goes out as the parameter of a code-230 action through the common
		        // dispatcher.
		        action.actionCode=230;
		        action.actionParam=url;
		        ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(pageView),action,null);
			}
		}
	}
}
