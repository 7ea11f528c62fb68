/*
 * Click handler that opens the local settings screen using the activity held by the options
 * adapter; it passes no extras and asks for no result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2060256.LocalSettingsActivity;

final class OpenSettingsClickListener implements View.OnClickListener
{
			private OptionListAdapter parent;
			
			OpenSettingsClickListener(OptionListAdapter parent)
			{
						this.parent = parent;
			}
	
			public final void onClick(View view)
			{
						final Intent intent = new Intent(parent.activity, LocalSettingsActivity.class);
						parent.activity.startActivity(intent);
			}
}
