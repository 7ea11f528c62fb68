/*
 * Holds the four row views that LogisticListAdapter looks up once per inflated row and keeps in
 * that row's tag.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2060256.view.WeShopLogisticView;

public final class LogisticViewHolder {
	TextView contentView;
	TextView noteView;
	RelativeLayout container;
	TextView timeView;

	LogisticViewHolder(WeShopLogisticView logisticView) {
	}
}
