/*
 * Builds the change-username screen. It inflates the changeusername layout, finds the old and new
 * username fields, hands both and this layout to a ChangeUsernameClickListener on the submit
 * control, then sets the header title. The listener reaches the activity through the activity
 * field kept here.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2060256.ChangeUsernameActivity;
import cn.zhui.client2060256.R;

public final class ChangeUsernameLayout extends RelativeLayout
{
	final ChangeUsernameActivity activity;

	public ChangeUsernameLayout(ChangeUsernameActivity changeusernameactivity, Context context)
	{
		super(context);
		activity = changeusernameactivity;
		inflate(context, R.layout.changeusername, this);
		EditText oldUsernameEdit = (EditText)findViewById(R.id.oldusername);
		EditText newUsernameEdit = (EditText)findViewById(R.id.newusername);
		((TextView)findViewById(R.id.changeusername)).setOnClickListener(new ChangeUsernameClickListener(this, changeusernameactivity, oldUsernameEdit, newUsernameEdit));
		changeusernameactivity.setHeader(getResources().getString(R.string.changeusername), null);
	}
}
