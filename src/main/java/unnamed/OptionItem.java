/*
 * Pairs a menu title with an action code, which OptionListAdapter uses both as the row id and to
 * pick the click handler; the activity argument is not kept.
 */
package unnamed;

import cn.zhui.client2060256.OptionListActivity;

public final class OptionItem
{
    String title;
    int action;

    public OptionItem(OptionListActivity activity, String title, int action)
    {
        this.title = "";
        this.action = 0;
        this.title = title;
        this.action = action;
    }
}
