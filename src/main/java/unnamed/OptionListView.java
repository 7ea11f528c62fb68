/*
 * Inflates the option list layout into this view, gives its ListView to the activity with
 * one-pixel dividers, and only then calls OptionListActivity.loadOptions, so the list is assigned
 * before the options load.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.OptionListActivity;

public final class OptionListView extends RelativeLayout {

    public OptionListView(OptionListActivity activity, Context context) {
        super(context);
        View root = View.inflate(context, R.layout.optionlist, this);
        activity.listView = ((ListView) root.findViewById(R.id.option_listview));
        activity.listView.setDividerHeight(1);
        OptionListActivity.loadOptions(activity);
    }
}
