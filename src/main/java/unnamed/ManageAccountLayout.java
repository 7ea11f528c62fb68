/*
 * Builds the account-management screen. It inflates the layout, stores its list view on the
 * activity, fills it with four text rows and attaches ManageAccountItemClickListener, then sets
 * the header title.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client2060256.ManageAccountActivity;
import cn.zhui.client2060256.R;

public final class ManageAccountLayout extends RelativeLayout
{
    final ManageAccountActivity activity;
    
    public ManageAccountLayout(ManageAccountActivity manageaccountactivity, Context context)
    {
        super(context);
        activity = manageaccountactivity;
        inflate(context, R.layout.manageaccount, this);
        activity.listView = (ListView)findViewById(R.id.setting_listview);
        activity.listView.setDividerHeight(1);
        // Row order is the contract with the click listener: position 0 opens the username screen,
        // 1 (the label fetched by numeric id) the password screen, 2 the login screen and 3 the
        // user-info screen.
        activity.listView.setAdapter(new ArrayAdapter(manageaccountactivity, android.R.layout.simple_list_item_1, new String[] {
        		manageaccountactivity.getString(R.string.changeusername), manageaccountactivity.getString(2131165249), manageaccountactivity.getString(R.string.qiehuanzhanghao), manageaccountactivity.getString(R.string.editnicheng)
        }));
        activity.listView.setOnItemClickListener(new ManageAccountItemClickListener(this, manageaccountactivity));
        activity.setHeader(getResources().getString(R.string.manageaccount), null);
    }
}
