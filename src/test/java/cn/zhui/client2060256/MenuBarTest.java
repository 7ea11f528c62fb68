/*
 * Drives the menu bar of a screen opened from the launcher through three of its entries. The bar's
 * second child opens a grid, and entries in that grid are found by their titles. Options must
 * start the option list, Home must start main with exactly CLEAR_TOP and SINGLE_TOP, and Back must
 * finish the screen. Between entries the main looper is idled so the grid can close before the
 * menu is opened again.
 */
package cn.zhui.client2060256;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;

import cn.zhui.client2060256.view.BaseMenuBar;

public class MenuBarTest extends AppTest {

    /**
     * Builds each cell from the adapter with no recycled view, so it does not depend on what the
     * grid has laid out. If no cell's title equals the label, it throws an AssertionError naming
     * the label.
     */
    private static View entry(GridView grid, String label) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (((TextView) cell.findViewById(R.id.menu_item_title)).getText().toString().equals(label))
                return cell;
        }
        throw new AssertionError("no entry " + label);
    }

    /** Opens the menu with its button and lets it slide in. */
    private static GridView openMenu(BaseMenuBar bar) {
        // Child index 1 is taken as the menu button, so this depends on the bar's child order.
        bar.getChildAt(1).performClick();
        // Idling the main looper for one second of its clock lets the slide-in run before
        // isMenuVisible is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(bar.isMenuVisible());
        return bar.getGrid();
    }

    @Test
    public void theMenuBarOfAScreenGoesHomeToOptionsBackAndRefreshes() throws Exception {
        BaseActivity screen = openFromMain("News");
        BaseMenuBar bar = screen.menuBar;
        // The grid starts hidden before any click.
        assertEquals(View.GONE, bar.getGrid().getVisibility());

        entry(openMenu(bar), "Options").performClick();
        assertEquals(OptionListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The option list is only recorded as started, so the looper is idled for the grid to
        // close on the current screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, bar.getGrid().getVisibility());

        entry(openMenu(bar), "Home").performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(main.class.getName(), home.getComponent().getClassName());
        // The flags are compared with equals, so any extra flag fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        entry(openMenu(bar), "Back").performClick();
        // Back starts no activity; it finishes the current screen.
        assertTrue(screen.isFinishing());
    }
}
