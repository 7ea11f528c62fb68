/*
 * Inflates the action_image layout into this LinearLayout and keeps references to its top and
 * bottom panels, image and button, so callers can fill and wire them without repeated view
 * lookups.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.ActionView;

public final class ActionImageLayout extends LinearLayout {

    public RelativeLayout topPanel;
    public RelativeLayout bottomPanel;
    public ImageView image;
    public Button button;
    
    public ActionImageLayout(ActionView view, Context c) {
        super(c);
        inflate(c, R.layout.action_image, this);
        topPanel = (RelativeLayout)findViewById(R.id.action_image_top);
        bottomPanel = (RelativeLayout)findViewById(R.id.action_image_bottom);
        image = (ImageView)findViewById(R.id.action_image);
        button = (Button)findViewById(R.id.action_image_button);
    }
}
