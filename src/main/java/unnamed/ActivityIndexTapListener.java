/*
 * Holds an activity and an index fixed at construction; each click forwards both to openIndex,
 * with true as the second argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.BaseActivity;

public final class ActivityIndexTapListener implements android.view.View.OnClickListener { private BaseActivity activity;
	private int index;
	
	public ActivityIndexTapListener(BaseActivity baseactivity, int i)
	{
		activity = baseactivity;
		index = i;
	}

	public final void onClick(View view)
	{
		activity.openIndex(index, true);
	}
}
