package cn.zhui.client2060256;

import android.os.Bundle;
import android.widget.ListView;

import unnamed.ManageAccountLayout;

/** The account menu: change name or password, switch account, account details. */
public class ManageAccountActivity extends TitledActivity {

    /**
     * Not set in this class; null until something else assigns it.
     */
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ManageAccountLayout(this, this));
    }
}
