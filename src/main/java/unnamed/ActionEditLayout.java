/*
 * Inflates the action_edit layout into this LinearLayout and caches its icon, button, text field
 * and character counter, so other classes such as ActionCharCounterWatcher can reach them
 * directly.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.ActionView;

public final class ActionEditLayout extends LinearLayout {

    public ImageView icon;
    public Button button;
    public EditText editText;
    /**
     * The counter label that ActionCharCounterWatcher rewrites and recolours on each text change.
     */
    public TextView counter;
    
    public ActionEditLayout(ActionView view, Context c) {
        super(c);
        inflate(c, R.layout.action_edit, this);
        icon = (ImageView)findViewById(R.id.action_edit_icon);
        button = (Button)findViewById(R.id.action_edit_button);
        editText = (EditText)findViewById(R.id.action_edit_text);
        counter = (TextView)findViewById(R.id.action_edit_counter);
    }
}
