/*
 * Loads a home page in the background while a progress dialog shows, then presents it according to
 * mode. Mode 0 starts BaseActivity and mode 1 starts it for result with request code 60234. A
 * negative mode builds a WeShopPersonalCenterView and adds it to container. A failed status shows
 * the server message, and a null result shows the timeout message. The dialog is shown from the
 * constructor, before execute is called.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.component.LayoutRelative;
import cn.zhui.client2060256.view.WeShopPersonalCenterView;

public final class LoadHomePageTask extends AsyncTask {
	
	//Mode: <0 opens WeShopPersonalCenterView
	//	:	 0  opens BaseActivity
	//  :    1 opens BaseActivity for result
	
	private int mode;
	/**
	 * It is cast to Activity for messages and for startActivityForResult, and to BaseActivity in
	 * negative mode. It must be of the type each path uses.
	 */
	private Context context;
	private ProgressDialog2 progressDialog;
	private HomePageResult homePage;
	private ActionItem action;
	private Intent it;
	private InnerItem innerItem;
	
	/**
	 * Together with layoutParams, this is read only in negative mode.
	 */
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	
	public LoadHomePageTask(Context context, ActionItem action, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams){
		this.context = context;
		this.action = action;
		this.mode = mode;
		this.innerItem = innerItem;
		
		this.container = container;
		this.layoutParams = layoutParams;

		this.progressDialog = ProgressDialog2.create(this.context);
		this.progressDialog.show();
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return this.fetchHomePage();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// homePage stays null when the fetch threw or returned null, and that case is reported as
		// a timeout.
		if(this.homePage!=null){
			if(this.homePage.status.success){		//load homepage
				// Any mode above 1 builds the intent but starts nothing.
				if(this.mode>=0){
					this.it=new Intent(this.context,BaseActivity.class);
					this.it.putExtra("HomePage", this.homePage);
					this.it.putExtra("ActionItem", this.action);
		        	
					// Besides the whole action, its individual fields are also passed as separate
					// extras.
					this.it.putExtra("ZID", this.action.zid);
					this.it.putExtra("ActionID", this.action.actionId);
					this.it.putExtra("SourceID", this.action.sourceId);
					this.it.putExtra("ActionParam", this.action.actionParam);
					
					this.it.putExtra("InnerItem",this.innerItem);
					// FLAG_ACTIVITY_NO_HISTORY keeps the new activity off the back stack. setFlags
					// replaces any flags already set on the intent.
					if(!this.action.keepInHistory)
						this.it.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);				
					if(this.mode==0){
						this.context.startActivity(this.it);
					}else if(this.mode==1){
						((Activity)this.context).startActivityForResult(this.it, 60234);
					}
				}else{
					WeShopPersonalCenterView pcView = new WeShopPersonalCenterView(this.context);
					pcView.setLayoutParams(this.layoutParams);
					pcView.init((BaseActivity)this.context, action, homePage);															
					this.container.addView(pcView);
				}

			}else{ //notify error
				ActionDispatcher.showMessage((Activity)this.context, this.homePage.status.message,this.homePage.status);
			}
		}else{ //notify error
			ActionDispatcher.showMessage((Activity)this.context, this.context.getString(R.string.request_timeout),null);
		}

		// The dialog is dismissed after every branch. fetchHomePage may already have dismissed it
		// on error.
		this.progressDialog.dismiss();
		super.onPostExecute(result);
	}
	
	private HomePageResult fetchHomePage(){

		try {
			
			this.homePage = Api.loadHomePage(this.context,this.action.actionParam, 1, 20);
		} catch (Exception e) {
			e.printStackTrace();
			this.progressDialog.dismiss();
		}
		
		return this.homePage;
	}

}
