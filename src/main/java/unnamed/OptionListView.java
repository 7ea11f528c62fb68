package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client2060256.OptionListActivity;

public final class OptionListView extends RelativeLayout {

    public OptionListView(OptionListActivity activity, Context context) {
        super(context);
        View root = View.inflate(context, 2130903147, this);
        activity.listView = ((ListView) root.findViewById(2131362149));
        activity.listView.setDividerHeight(1);
        OptionListActivity.loadOptions(activity);
    }
}
