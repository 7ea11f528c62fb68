/*
 * Loads a module page in the background and opens it. The constructor shows a progress dialog and
 * doInBackground fetches the page. On the UI thread, onPostExecute then starts BaseActivity with
 * the page and action data or embeds a ModulePageView in a given container, and dismisses the
 * dialog. Failed or missing pages show a message instead. A non-negative mode leads to the
 * activity route; a negative mode embeds the view.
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
import cn.zhui.client2060256.view.ModulePageView;

public final class OpenModuleTask extends AsyncTask {

	private Context context;
	private ModulePage modulePage;
	private ProgressDialog2 dialog;
	private Intent intent;
	private ActionItem actionItem;
	private InnerItem innerItem;
	private LayoutRelative container;
	private int mode;
	private RelativeLayout.LayoutParams layoutParams;
	private String path;
	
    public OpenModuleTask(Context context, ActionItem actionItem, String path, int mode, InnerItem innerItem, 
    		LayoutRelative layout, RelativeLayout.LayoutParams params) {
        this.context = context;
        this.actionItem = actionItem;
        this.mode = mode;
        this.innerItem = innerItem;
        container = layout;
        layoutParams = params;
        this.path = path;

        // The dialog is only dismissed in onPostExecute, so the task must be built on the UI
        // thread and executed once it is built.
        dialog = ProgressDialog2.create(context);
        dialog.show();
    }

    private ModulePage loadModule() {
		try { 
			// The parameter string is actionParam followed by path, so "id=7" and "&page=2" give
			// "id=7&page=2"; any failure is printed and leaves modulePage null.
			modulePage = Api.loadModulePage(context, actionItem.moduleUrl, (new StringBuilder(String.valueOf(actionItem.actionParam))).append(path).toString());
		} 
		catch (Exception e) { 
			e.printStackTrace(); 
		}
		return modulePage;
	}
	
    @Override
    protected final Object doInBackground(Object aobj[]) {
        return loadModule();
    }
    
    @Override
    protected final void onPostExecute(Object obj) {
        if (modulePage != null) { 
        	if (modulePage.status.success) { 
	            if (mode >= 0) { 
	            	intent = new Intent(context, BaseActivity.class);
	                intent.putExtra("ModulePage", modulePage);
	                intent.putExtra("ActionItem", actionItem);
	                intent.putExtra("ZID", actionItem.zid);
	                intent.putExtra("ActionID", actionItem.actionId);
	                intent.putExtra("SourceID", actionItem.sourceId);
	                intent.putExtra("ActionParam", actionItem.actionParam);
	                intent.putExtra("InnerItem", innerItem);
	                
	                // FLAG_ACTIVITY_NO_HISTORY keeps the started activity out of the back stack
	                // once the user leaves it.
	                if (!actionItem.keepInHistory) {
	                	intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
	                }
	                
	                // Mode 0 starts the activity directly; mode 1 needs an Activity context and
	                // uses request code 60234.
	                if (mode == 0) {
	                	context.startActivity(intent);
	                } else if (mode == 1) {
	                	((Activity)context).startActivityForResult(intent, 60234);
	                }
	            } else { 
	            	// The embedding route needs the context to be a BaseActivity and the container
	            	// to be non-null.
	            	ModulePageView modulePageView = new ModulePageView(context);
	            	modulePageView.setLayoutParams(layoutParams);
	            	modulePageView.showPage((BaseActivity)context, actionItem, modulePage);
	            	container.addView(modulePageView);
	            }
        	} else { 
            	ActionDispatcher.showMessage((Activity)context, modulePage.status.message, modulePage.status );
        	}
        } else { 
        	// A null page means the request threw, so a timeout message is shown with no status.
        	ActionDispatcher.showMessage((Activity)this.context, context.getString(R.string.request_timeout), null );
        } 
        dialog.dismiss();
        super.onPostExecute(obj);
    }
}
