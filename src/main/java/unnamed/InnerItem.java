package unnamed;

import java.io.Serializable;

/**
 * Sent with an action that opens a whole group: the group and the item it opens with.
 */
public final class InnerItem implements Serializable {

    public boolean isGroup;
    public ActionGroup group;
    public ActionItem selected;

    /**
     * Serializable, so ActionGroup and ActionItem must be serializable for an instance to be
     * written.
     */
    public InnerItem(boolean isGroup, ActionGroup group, ActionItem selected) {
        this.isGroup = isGroup;
        this.group = group;
        this.selected = selected;
    }
}
