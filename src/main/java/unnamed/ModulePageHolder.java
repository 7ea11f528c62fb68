package unnamed;

import cn.zhui.client2060256.component.ModulePageLayout;

/**
 * A widget of a module page: the layout that shows it and its index there.
 */
public final class ModulePageHolder {

    public ModulePageLayout layout;
    public int index;

    /**
     * Both fields stay public and may be changed after construction.
     */
    public ModulePageHolder(ModulePageLayout layout, int index) {
        this.layout = layout;
        this.index = index;
    }
}
