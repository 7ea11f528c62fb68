/*
 * render clears the view and rebuilds one child per widget of the page, keeping a list of
 * per-widget states in step with the widgets. Grid and list taps open the tapped item through
 * ActionDispatcher. A spinner's selection goes to ModulePageSpinnerListener together with a holder
 * for that widget.
 */
package cn.zhui.client2060256.component;

import android.app.Activity;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionDispatcher;
import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.ModulePage;
import unnamed.ModulePageGridLayout;
import unnamed.ModulePageHolder;
import unnamed.ModulePageListLayout;
import unnamed.ModulePageSpinnerListener;

/**
 * Shows a module page's native widgets one under another: a grid or a list of actions, where a
 * tap opens the action, or a spinner of them, where picking the first one checks the widget.
 */
public class ModulePageLayout extends LinearLayout {

    /**
     * These values are matched against widget.type. A widget of any other type adds no view but
     * still gets an entry in the state list.
     */
    public static final int GRID = 1;
    public static final int LIST = 2;
    public static final int SPINNER = 3;

    /** One state per widget; a spinner's is checked while its first item is picked. */
    private List<Boolean> checkedStates = new ArrayList<Boolean>();

    public ModulePageLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * Returns the live list. render replaces it, so a reference taken before the next render no
     * longer matches the widgets.
     */
    public static List<Boolean> getCheckedStates(ModulePageLayout layout) {
        return layout.checkedStates;
    }

    public void render(ModulePage page, Activity activity) {
        removeAllViews();
        // The new list grows by one entry per widget, so entry i always belongs to widget i.
        checkedStates = new ArrayList<Boolean>();
        for (int i = 0; i < page.widgets.size(); i++) {
            ActionGroup widget = (ActionGroup) page.widgets.get(i);
            checkedStates.add(false);
            List<String> titles = new ArrayList<String>();
            // Titles are added in item order, so an adapter position is also an index into
            // widget.items.
            for (Object item : widget.items)
                titles.add(((ActionItem) item).title);
            // Grids and lists get height 0 with weight 1, so they share the leftover height
            // equally; a spinner only wraps its content.
            if (widget.type == GRID) {
                ModulePageGridLayout grid = new ModulePageGridLayout(this, activity);
                grid.gridView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, titles));
                grid.gridView.setOnItemClickListener(opener(activity, widget));
                addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            } else if (widget.type == LIST) {
                ModulePageListLayout list = new ModulePageListLayout(this, activity);
                list.listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, titles));
                list.listView.setOnItemClickListener(opener(activity, widget));
                addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            } else if (widget.type == SPINNER) {
                Spinner spinner = new Spinner(activity);
                spinner.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, titles));
                // The holder carries the widget's index i, so the listener can tell which widget
                // it belongs to.
                spinner.setOnItemSelectedListener(new ModulePageSpinnerListener(new ModulePageHolder(this, i), this));
                addView(spinner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * The position indexes widget.items directly, which holds because the adapter titles were
     * built in the same order. The third argument to dispatch is always null.
     */
    private static AdapterView.OnItemClickListener opener(final Activity activity, final ActionGroup widget) {
        return (parent, view, position, id) -> ActionDispatcher.dispatch(activity, (ActionItem) widget.items.get(position), null);
    }
}
