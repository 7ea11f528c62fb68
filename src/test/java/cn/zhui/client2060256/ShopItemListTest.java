/*
 * Checks the paged shop lists. A PageListView and a grid fill from the test server 20 rows at a
 * time, load the remaining 5 when the selection reaches the last row, and then mark the last page.
 * A pull from the top of the grid reloads page 1, and a tap on a row opens its item. A failure
 * toasts either the server's message or the connection error. Screens are opened either from the
 * launcher by title or by dispatching an action code from a bare Activity.
 */
package cn.zhui.client2060256;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client2060256.component.PageListView;
import cn.zhui.client2060256.view.MListView;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;

public class ShopItemListTest extends AppTest {

    /** Taps the launcher's cell of that title and shows the screen it opens. */
    private static BaseActivity open(int code) throws Exception {
        ActionItem item = new ActionItem();
        item.actionCode = code;
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Dispatching from a plain Activity only records the started intent, which show then
        // builds as the screen.
        ActionDispatcher.dispatch(from, item, null);
        return show(shadowOf(from).getNextStartedActivity());
    }

    private static BaseActivity show(Intent intent) {
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theShopItemListShowsTheServersRowsAndLoadsTheNextPageAtItsEnd() throws Exception {
        PageListView list = MListView.getListView((MListView) shown(openFromMain("New arrivals")));
        waitFor(() -> list.getAdapter() != null);
        // The first page holds 20 of the server's 25 items, so isLastPage is still false.
        assertEquals(20, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Tea cup", text(row, R.id.item_title));
        assertEquals("¥8.00", text(row, R.id.item_detail));
        assertFalse(list.isLastPage);
        // Selecting the last row of the page starts the next load: 20 + 5 gives 25 rows, and the
        // list is then on its last page.
        list.setSelection(19);
        waitFor(() -> list.getAdapter().getCount() == 25);
        assertEquals("Oolong tea", text(list.getAdapter().getView(24, null, list), R.id.item_title));
        assertTrue(list.isLastPage);
    }

    @Test
    public void aTapOnARowOpensItsItem() throws Exception {
        BaseActivity activity = open(240);
        ListView list = MListView.getListView((MListView) shown(activity));
        waitFor(() -> list.getAdapter() != null);
        // Row index 2 is the third item, so its action param names ItemId=3.
        list.getAdapter().getView(2, null, list).performClick();
        ActionItem opened = (ActionItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem");
        assertEquals("Rice bowl", opened.title);
        assertEquals("ItemId=3", opened.actionParam);
    }

    @Test
    public void theImageTextGridShowsItsCellsAndLoadsTheNextPageAtItsEnd() throws Exception {
        BaseActivity activity = openFromMain("Pictures");
        // The grid is the second child of the first child of the shown view.
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) shown(activity)).getChildAt(0)).getChildAt(1);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 20);
        assertEquals("Green tea", text(grid.getAdapter().getView(1, null, grid), R.id.item_title));
        grid.setSelection(19);
        waitFor(() -> grid.getAdapter().getCount() == 25);
        assertEquals("Oolong tea", text(grid.getAdapter().getView(24, null, grid), R.id.item_title));
        // The loading dialog has closed once both pages are in.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Pulled down from its top, it loads page 1 again in place of both pages.
        grid.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup pull = (ViewGroup) grid.getParent();
        // Down at y 10, a move to y 300 and then up make a 290-pixel pull on the grid's parent.
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 300, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 300, 0));
        // Back to 20 rows means page 1 has replaced both pages.
        waitFor(() -> grid.getAdapter().getCount() == 20);
    }

    @Test
    public void aFailedStatusToastsItsMessage() throws Exception {
        // With an empty ShopItems array stored, the load ends in the toast "No items on sale."
        server.store().put("ShopItems", new JSONArray());
        open(240);
        waitFor(() -> "No items on sale.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aLoadThatFailsToastsTheError() throws Exception {
        server.stop();
        open(240);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // Once the server is stopped, the connection error's text, which contains "refused", is
        // toasted as it is.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("refused"));
    }
}
