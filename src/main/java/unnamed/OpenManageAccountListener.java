/*
 * Dialog button handler that starts the account management activity from the options activity,
 * passing the boolean extra isExtends as true; nothing else on the screen changes.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client2060256.ManageAccountActivity;

final class OpenManageAccountListener implements DialogInterface.OnClickListener
{
			private AccountRowClickListener parent;
			
			OpenManageAccountListener(AccountRowClickListener parent)
			{
						this.parent = parent;
			}
	
			public final void onClick(DialogInterface dialog, int which)
			{
						Intent intent = new Intent(parent.adapter.activity, ManageAccountActivity.class);
						intent.putExtra("isExtends", true);
						parent.adapter.activity.startActivity(intent);
			}
}
