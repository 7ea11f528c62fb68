/*
 * Opens OptionListActivity from the adapter's options cell, passing isExtends set to true and
 * HideAccount taken from the current menu data, which must be non-null when the cell is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2060256.OptionListActivity;
import cn.zhui.client2060256.main;

final class OpenOptionsListener
    implements View.OnClickListener
{

    OpenOptionsListener(ItemListAdapter itemlistadapter)
    {
        owner = itemlistadapter;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(owner.activity, OptionListActivity.class);
        intent.putExtra("isExtends", true);
        intent.putExtra("HideAccount", main.getMenuData(owner.activity).hideAccount);
        owner.activity.startActivity(intent);
    }

    private ItemListAdapter owner;
}
