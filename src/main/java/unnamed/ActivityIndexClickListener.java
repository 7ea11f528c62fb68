/*
 * Click handler that asks the stored activity to open the entry at a fixed index, passing true to
 * openIndex on every click.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.BaseActivity;

public final class ActivityIndexClickListener implements android.view.View.OnClickListener { private BaseActivity activity;
	private int index;
	
	public ActivityIndexClickListener(BaseActivity baseactivity, int i)
	{
		activity = baseactivity;
		index = i;
	}

	public final void onClick(View view)
	{
		activity.openIndex(index, true);
	}
}
