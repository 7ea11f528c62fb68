/*
 * Row layout that inflates action_check into itself and exposes its check box so callers can read
 * or set it.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.ActionView;

public final class ActionCheckLayout extends LinearLayout {

    public CheckBox checkBox;
    
    public ActionCheckLayout(ActionView view, Context c) {
        super(c);
        inflate(c, R.layout.action_check, this);
        checkBox = (CheckBox)findViewById(R.id.action_check);
    }
}
