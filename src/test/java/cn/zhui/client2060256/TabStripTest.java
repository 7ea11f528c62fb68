/*
 * Dispatches the first item of a three-item ActionGroup together with an InnerItem. It checks that
 * the screen shows the group's titles as tabs, and that clicking a tab replaces the shown view in
 * the same screen's content with that item's view, leaving a single child. The tabs cover a view
 * opened directly, a list opened with a list id, and a module page that appears only after its
 * load.
 */
package cn.zhui.client2060256;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zhui.client2060256.view.CListFullView;
import cn.zhui.client2060256.view.ModulePageView;
import cn.zhui.client2060256.view.WeShopAroundView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.ActionDispatcher;
import unnamed.ActionGroup;
import unnamed.InnerItem;

/** An action opened with its group shows the group's items as tabs, each opened in place. */
public class TabStripTest extends AppTest {

    @Test
    public void aTabOpensItsItemInPlaceWhetherItLoadsItselfOrThroughItsTask() throws Exception {
        MyApplication.loggedIn = true;
        ActionGroup group = new ActionGroup(new JSONObject().put("Id", 9).put("Items", new JSONArray()
                .put(new JSONObject().put("ActionCode", 262).put("Title", "Shops"))
                .put(new JSONObject().put("ActionCode", 6).put("Title", "News").put("ActionParam", "ListId=news"))
                .put(new JSONObject().put("ActionCode", 4).put("Title", "About us").put("ModuleUrl", "about"))));
        BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The InnerItem carries the group, and the opened screen builds its tab strip from it.
        ActionDispatcher.dispatch(from, (unnamed.ActionItem) group.items.get(0), new InnerItem(true, group, null));
        BaseActivity screen = next(from);

        ViewGroup tabs = screen.findViewById(R.id.tab_strip);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tab_scroll).getVisibility());
        assertEquals("News", ((TextView) tabs.getChildAt(1).findViewById(R.id.setting_title)).getText().toString());
        assertTrue(shown(screen) instanceof WeShopAroundView);

        tabs.getChildAt(1).performClick();
        assertTrue(shown(screen) instanceof CListFullView);
        assertEquals("News", screen.getTitle().toString());
        ViewGroup content = screen.findViewById(R.id.content);
        // The tab's view replaces the previous one instead of stacking on it.
        assertEquals(1, content.getChildCount());

        tabs.getChildAt(2).performClick();
        // The module page arrives only after its task, so the test waits for it.
        waitFor(() -> shown(screen) instanceof ModulePageView);
        assertEquals(1, content.getChildCount());
    }
}
