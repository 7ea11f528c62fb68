/*
 * One settings row inflated from settingitem. Its title view, looked up by numeric id, and its
 * divider are public, so the code building the list can change them directly.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;

public final class SettingItemLayout extends LinearLayout
{
	public TextView titleView;
	public View divider;

	public SettingItemLayout(BaseActivity baseactivity, Context context)
	{
		super(context);
		inflate(context, R.layout.settingitem,this);
		divider = findViewById(R.id.divider);
		titleView = (TextView)findViewById(2131362537);
	}
}
