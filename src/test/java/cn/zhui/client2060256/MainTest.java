package cn.zhui.client2060256;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;

import unnamed.ActionItem;

public class MainTest extends AppTest {

    @Test
    public void theGridHomeShowsTheServersEntriesAndATapOpensOne() throws Exception {
        main activity = launch();
        GridView grid = activity.findViewById(R.id.main_grid);
        waitFor(() -> grid.getAdapter() != null);
        // The four entries of the store, and the options cell last.
        assertEquals(5, grid.getAdapter().getCount());
        View cart = grid.getAdapter().getView(1, null, grid);
        assertEquals("Cart", ((TextView) cart.findViewById(R.id.item_title)).getText().toString());
        assertEquals("Options", ((TextView) grid.getAdapter().getView(4, null, grid).findViewById(R.id.item_title)).getText().toString());
        cart.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(250, ((ActionItem) opened.getSerializableExtra("ActionItem")).actionCode);
    }
}
