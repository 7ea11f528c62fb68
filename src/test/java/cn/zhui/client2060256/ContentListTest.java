/*
 * Tests three list screens fed from the server store: the news list, the gallery grid and the
 * favourites list. Screens are opened from launcher entries, or, where the server must be down
 * first, by dispatching the menu's ActionItem directly. Paging is set off by calling the list's
 * scroll listener with positions that reach the end. Failures are checked through the dialogs the
 * screens show and the actions those dialogs offer.
 */
package cn.zhui.client2060256;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client2060256.view.CListFullView;
import cn.zhui.client2060256.view.CListGridView;
import cn.zhui.client2060256.view.CListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.ShopServer;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ContentItem;
import unnamed.FeedItem;
import unnamed.GridItemAdapter;

/** The news list (code 6), the image grid (code 7) and the favourites (code 242). */
public class ContentListTest extends AppTest {

    private ActionItem entry(String title) throws Exception {
        JSONArray entries = server.store().getJSONObject("Menu").getJSONArray("ActionItems");
        int index = 0;
        // Walks the menu until a title matches; with no match the index passes the end and
        // getJSONObject throws.
        while (!entries.getJSONObject(index).getString("Title").equals(title))
            index++;
        return new ActionItem(entries.getJSONObject(index));
    }

    /**
     * Matches a shown dialog by its title, where dialogWith matches by message.
     */
    private static AlertDialog titled(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing() && dialog instanceof AlertDialog && title.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle())))
                return (AlertDialog) dialog;
        return null;
    }

    private static String title(ListAdapter adapter, int row) {
        return ((ContentItem) adapter.getItem(row)).title;
    }

    @Test
    public void theNewsListShowsAPageAndScrollingToItsEndAddsTheNext() throws Exception {
        CListFullView news = (CListFullView) shown(openFromMain("News"));
        ListView list = CListFullView.getListView(news);
        waitFor(() -> list.getAdapter() != null);
        // The first news page holds four stories.
        assertEquals(4, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Story 1", ((TextView) row.findViewById(R.id.row_title)).getText().toString());
        assertEquals("The shop opens a second floor", ((TextView) row.findViewById(R.id.row_summary)).getText().toString());

        // First visible 1 plus 3 visible equals the total of 4, so the end is reached and the next
        // page adds stories 5 and 6.
        shadowOf(list).getOnScrollListener().onScroll(list, 1, 3, 4);
        waitFor(() -> list.getAdapter().getCount() == 6);
        assertEquals("Story 6", title(list.getAdapter(), 5));
        // The footer is hidden again once the page has loaded.
        assertEquals(View.GONE, CListFullView.getFooterView(news).getVisibility());
    }

    @Test
    public void aNewsListThatCannotLoadOffersRetryAndRetryLoads() throws Exception {
        BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ActionItem item = entry("News");
        // Stopping the server before dispatch makes the first load fail, and the screen shows a
        // dialog titled notice.
        server.stop();
        ActionDispatcher.dispatch(from, item, null);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        waitFor(() -> titled(activity.getString(R.string.notice)) != null);

        // The server restarts on the same port, so the positive button's retry reaches it and
        // loads the list.
        server = ShopServer.start(port());
        click(titled(activity.getString(R.string.notice)), DialogInterface.BUTTON_POSITIVE);
        ListView list = CListFullView.getListView((CListFullView) shown(activity));
        waitFor(() -> list.getAdapter() != null);
        assertEquals("Story 4", title(list.getAdapter(), 3));
    }

    @Test
    public void theGalleryShowsCardsACardOpensItsPhotosAndScrollingAddsTheNextPage() throws Exception {
        CListGridView gallery = (CListGridView) shown(openFromMain("Gallery"));
        GridView grid = CListGridView.getGridView(gallery);
        waitFor(() -> grid.getAdapter() != null);
        // The gallery opens on two cards, the first titled "Shop".
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Shop", ((FeedItem) grid.getAdapter().getItem(0)).title);

        // Card "Shop" is category 1: five photos, four a page.
        grid.getAdapter().getView(0, null, grid).performClick();
        // Tapping a card replaces the grid's adapter with a GridItemAdapter of that card's photos.
        waitFor(() -> grid.getAdapter() instanceof GridItemAdapter);
        assertEquals(4, grid.getAdapter().getCount());
        // 1 plus 3 reaches the total of 4, so the fifth photo loads, and the progress dialog
        // closes afterwards.
        shadowOf(grid).getOnScrollListener().onScroll(grid, 1, 3, 4);
        waitFor(() -> grid.getAdapter().getCount() == 5);
        assertEquals("Photo 5", title(grid.getAdapter(), 4));
        assertFalse(CListGridView.getProgressDialog(gallery).isShowing());
    }

    @Test
    public void aFailedAnswerShowsTheStatusDialogAndItsReloadLoads() throws Exception {
        // Without the gallery list, the server's failure shows as a dialog titled "No list
        // gallery".
        JSONObject gallery = (JSONObject) server.store().getJSONObject("Lists").remove("gallery");
        BaseActivity activity = openFromMain("Gallery");
        CListGridView view = (CListGridView) shown(activity);
        waitFor(() -> titled("No list gallery") != null);
        assertFalse(CListGridView.getProgressDialog(view).isShowing());

        server.store().getJSONObject("Lists").put("gallery", gallery);
        // With the list back in the store, the dialog's first item reloads the grid.
        shadowOf(titled("No list gallery")).clickOnItem(0);
        GridView grid = CListGridView.getGridView(view);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getCount());
    }

    @Test
    public void theFavouritesLoadTheirNextPageWhenScrolledToTheEnd() throws Exception {
        JSONArray favorites = server.store().getJSONArray("Favorites");
        // Nineteen extras join the three stored favourites, making 22, so the first page shows 20.
        for (int i = 0; i < 19; i++)
            favorites.put(new JSONObject().put("ItemId", 300 + i).put("GroupId", 3).put("Title", "Extra " + i));
        CListView view = (CListView) shown(openFromMain("Favourites"));
        ListView list = view.findViewById(R.id.fav_list);
        ListAdapter rows = CListView.getListAdapter(view);
        assertEquals(20, rows.getCount());

        // The footer row is the 21st.
        shadowOf(list).getOnScrollListener().onScroll(list, 11, 10, 21);
        waitFor(() -> rows.getCount() == 22);
        // The next page adds the last two extras, so row 21 is Extra 18.
        assertEquals("Extra 18", title(rows, 21));
    }

    @Test
    public void removingEveryFavouriteRemovesThemOnTheServerAndShowsTheHint() throws Exception {
        BaseActivity activity = openFromMain("Favourites");
        CListView view = (CListView) shown(activity);
        ListView list = view.findViewById(R.id.fav_list);
        ListAdapter rows = CListView.getListAdapter(view);
        assertEquals("Linen shirt", title(rows, 0));
        // Each pass removes the first row and confirms the fav_remove dialog. The list and the
        // store then hold left favourites, from 2 down to 0.
        for (int left = 2; left >= 0; left--) {
            rows.getView(0, null, list).findViewById(R.id.row_remove).performClick();
            click(dialogWith(activity.getString(R.string.fav_remove)), DialogInterface.BUTTON_POSITIVE);
            // A copy of left, because the lambda can only read an effectively final local.
            int count = left;
            waitFor(() -> rows.getCount() == count);
            assertEquals(left, server.store().getJSONArray("Favorites").length());
        }
        // With no favourites left, the list is hidden and the empty hint shows its text.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.fav_empty).getVisibility());
        assertEquals(activity.getString(R.string.fav_empty), ((TextView) view.findViewById(R.id.fav_empty_text)).getText().toString());
    }
}
