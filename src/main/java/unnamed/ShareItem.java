/*
 * One share target: icon resource, title, and the type code ShareTask sends as sharetype.
 */
package unnamed;

import cn.zhui.client2060256.ShareActivity;

public final class ShareItem {
	Integer iconRes;
	String title;
	int type;

	public ShareItem(ShareActivity activity,
			Integer iconRes, String title, int type) {
		this.iconRes = iconRes;
		this.title = title;
		this.type = type;
	}
}
