/*
 * Holds one name and value string pair for an ActionView.
 */
package unnamed;

import cn.zhui.client2060256.view.ActionView;

public final class ActionLabelPair {

	public String value;
	public String name;
	
	public ActionLabelPair(ActionView view, String n, String v) {
        name = n;
        value = v;
    }
}
