/*
 * Holds one inflated share row's icon and label views for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2060256.ShareActivity;

public final class ShareItemHolder {
	ImageView icon;
	TextView label;

	ShareItemHolder(ShareActivity activity) {
	}
}
