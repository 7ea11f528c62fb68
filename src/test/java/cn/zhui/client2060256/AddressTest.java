/*
 * Drives the receiver-address screens in Robolectric against the local server: the manager list,
 * the add and edit form, an address's detail and the three-level region picker. Each screen is
 * built either by tapping through the launcher or by handing BaseActivity an intent whose
 * ActionItem carries the screen's code. The test then acts on views and uses waitFor while the
 * app's threads reach the server. A finished child's result code and intent are read from its
 * shadow and given to its parent with receiveResult. Assertions check the screens and the server's
 * store, which starts with two receivers.
 */
package cn.zhui.client2060256;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client2060256.view.WeShopReceiverAddressAddView;
import cn.zhui.client2060256.view.WeShopReceiverAddressDetailView;
import cn.zhui.client2060256.view.WeShopReceiverAddressMgtView;
import cn.zhui.client2060256.view.WeShopSelectCityView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.CityEntry;
import unnamed.ReceiverInfo;

import java.util.ArrayList;

/** The address manager (code 210), the address form (211, 213), an address (200004) and the region picker (200005). */
public class AddressTest extends AppTest {

    /** The address manager, opened from its home-menu entry. */
    private BaseActivity manager() throws Exception {
        // openFromMain launches the app with a network location, taps the "My addresses" cell and
        // builds the activity that the tap started.
        BaseActivity manager = openFromMain("My addresses");
        ListView list = WeShopReceiverAddressMgtView.getListView((WeShopReceiverAddressMgtView) shown(manager));
        // The adapter appears only after the address list has come back from the server, so row
        // can build rows only once this wait has passed.
        waitFor(() -> list.getAdapter() != null);
        return manager;
    }

    /**
     * Builds a fresh view for the position from the adapter, not the one on screen, and returns
     * its child with the id, so a click reaches whatever listener the adapter set on that child.
     */
    private static View row(BaseActivity manager, int position, int id) {
        ListView list = WeShopReceiverAddressMgtView.getListView((WeShopReceiverAddressMgtView) shown(manager));
        return list.getAdapter().getView(position, null, list).findViewById(id);
    }

    /** A new-address form, as the cart opens it for a user without an address. */
    private static BaseActivity newForm() {
        // IsModify false and IsFirst true mark the form as a new, first address; the ActionItem's
        // code 211 is what makes BaseActivity show the form.
        Intent intent = new Intent();
        intent.putExtra("IsModify", false);
        intent.putExtra("IsFirst", true);
        ActionItem item = new ActionItem();
        item.actionCode = 211;
        intent.putExtra("ActionItem", item);
        // setup() runs create, start and resume, so the form's views exist when this returns.
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    }

    private static CityEntry city(int id, String name) throws Exception {
        // The entry is built from a JSON object holding only Id and Name.
        return new CityEntry(new JSONObject().put("Id", id).put("Name", name));
    }

    /** Opens the region picker from the form and answers it with Zhejiang, Hangzhou, Xihu. */
    private static void pickRegion(BaseActivity form) throws Exception {
        // Clicking the region field starts the picker, and the wait ensures a started intent is
        // there to answer.
        form.findViewById(R.id.address_region).performClick();
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        ArrayList<CityEntry> path = new ArrayList<CityEntry>();
        path.add(city(11, "Zhejiang"));
        path.add(city(1101, "Hangzhou"));
        path.add(city(110101, "Xihu"));
        // Instead of driving the picker, the pending request is answered directly with result code
        // 10000 and a preCity list ordered province, city, district; the district screen sets the
        // same code in aDistrictPickedThreeLevelsDownFillsTheForm.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), 10000, new Intent().putParcelableArrayListExtra("preCity", path));
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(BaseActivity form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    private static ListView cities(BaseActivity picker) {
        return WeShopSelectCityView.getListView((WeShopSelectCityView) shown(picker));
    }

    private static void tap(BaseActivity picker, int position) {
        ListView list = cities(picker);
        // The click lands on a freshly built row, which reaches the listener the adapter set on
        // it.
        list.getAdapter().getView(position, null, list).performClick();
    }

    @Test
    public void addingAnAddressFromTheManagerSavesItAndHandsItBack() throws Exception {
        BaseActivity manager = manager();
        ((ViewGroup) shown(manager)).getChildAt(0).performClick();
        // The manager's first child is what opens a new-address form here; next builds that form
        // from the started intent.
        BaseActivity form = next(manager);
        pickRegion(form);
        type(form, R.id.address_street, "1 Lake Road");
        type(form, R.id.address_receiver, "Zhao Min");
        type(form, R.id.address_mobile, "13700000003");
        type(form, R.id.address_postcode, "310000");
        form.findViewById(R.id.address_save).performClick();
        // The save goes to the server first, so the form finishes only after the answer arrives.
        waitFor(form::isFinishing);

        assertEquals(10003, shadowOf(form).getResultCode());
        // receiverId 3 matches the third receiver, which the store appends at index 2 after the
        // two it starts with.
        assertEquals(3, ((ReceiverInfo) shadowOf(form).getResultIntent().getSerializableExtra("ReceiverInfo")).receiverId);
        JSONObject saved = server.store().getJSONArray("Receivers").getJSONObject(2);
        // FullAddress joins province, city, district and street with single spaces.
        assertEquals("Zhejiang Hangzhou Xihu 1 Lake Road", saved.getString("FullAddress"));
        assertEquals("Zhao Min", saved.getString("ReceiverName"));
        assertFalse(saved.getBoolean("IsDefault"));
    }

    @Test
    public void savingStopsAtTheFirstEmptyField() throws Exception {
        BaseActivity form = newForm();
        // With nothing filled in, the region is checked first, so its toast comes before any
        // other.
        form.findViewById(R.id.address_save).performClick();
        assertEquals(form.getString(R.string.address_need_region), ShadowToast.getTextOfLatestToast());

        pickRegion(form);
        type(form, R.id.address_street, "1 Lake Road");
        // Once the region and street are filled, the receiver is the next empty field, and only
        // its toast shows.
        form.findViewById(R.id.address_save).performClick();
        assertEquals(form.getString(R.string.address_need_receiver), ShadowToast.getTextOfLatestToast());
        // The form stays open and the store still holds its two receivers, so nothing was posted.
        assertFalse(form.isFinishing());
        assertEquals(2, server.store().getJSONArray("Receivers").length());
    }

    @Test
    public void aDistrictPickedThreeLevelsDownFillsTheForm() throws Exception {
        BaseActivity form = newForm();
        form.findViewById(R.id.address_region).performClick();
        // Each level of the picker is its own activity, started by the level above it.
        BaseActivity provinces = next(form);
        tap(provinces, 0);
        BaseActivity cities = next(provinces);
        // The cities screen has Zhejiang at position 0, so tap(cities, 1) picks the entry after
        // it.
        assertEquals("Zhejiang", ((CityEntry) cities(cities).getAdapter().getItem(0)).name);
        tap(cities, 1);
        BaseActivity districts = next(cities);
        // The district screen lists four entries, and tap(districts, 2) picks the third.
        assertEquals(4, cities(districts).getAdapter().getCount());
        tap(districts, 2);

        assertTrue(districts.isFinishing());
        assertEquals(10000, shadowOf(districts).getResultCode());
        Intent picked = shadowOf(districts).getResultIntent();
        // A chosen district finishes its screen with 10000. The result is then passed up one level
        // at a time, each screen finishing and handing its code and intent to the screen that
        // started it, until the form gets the path.
        shadowOf(cities).receiveResult(shadowOf(cities).getNextStartedActivityForResult().intent, 10000, picked);
        assertTrue(cities.isFinishing());
        shadowOf(provinces).receiveResult(shadowOf(provinces).getNextStartedActivityForResult().intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, shadowOf(provinces).getResultCode(), shadowOf(provinces).getResultIntent());

        assertEquals("Hangzhou", ((TextView) form.findViewById(R.id.address_city)).getText().toString());
        assertEquals("Xihu", ((TextView) form.findViewById(R.id.address_district)).getText().toString());
        // The form keeps the district's id as well as showing the names.
        assertEquals(110101, WeShopReceiverAddressAddView.getReceiverInfo((WeShopReceiverAddressAddView) shown(form)).districtId);
    }

    @Test
    public void aCityWithoutDistrictsSaysSo() throws Exception {
        BaseActivity form = newForm();
        form.findViewById(R.id.address_region).performClick();
        BaseActivity provinces = next(form);
        // Province 1, city 2 is a city without districts, so tapping it shows the city_no_district
        // dialog and the picker does not return.
        tap(provinces, 1);
        BaseActivity cities = next(provinces);
        tap(cities, 2);
        waitFor(() -> dialogWith(cities.getString(R.string.city_no_district)) != null);
        assertFalse(cities.isFinishing());
    }

    @Test
    public void editingAnAddressChangesItOnTheServerAndInItsDetail() throws Exception {
        BaseActivity manager = manager();
        // Clicking the phone view of row 1 opens the address's detail. Clicking a row's name view,
        // as in anAddressPickedFromTheListIsHandedBack, hands the address back instead.
        row(manager, 1, R.id.receiver_phone_view).performClick();
        BaseActivity detail = next(manager);
        assertEquals("Wang Fang", ((TextView) detail.findViewById(R.id.detail_name)).getText().toString());
        detail.findViewById(R.id.detail_edit).performClick();
        BaseActivity form = next(detail);
        // The edit form opens already filled from the detail's address.
        assertEquals("Nanjing", ((TextView) form.findViewById(R.id.address_city)).getText().toString());
        assertEquals("5 Zhongshan Road", ((TextView) form.findViewById(R.id.address_street)).getText().toString());

        type(form, R.id.address_street, "9 Hanzhong Road");
        form.findViewById(R.id.address_save).performClick();
        waitFor(form::isFinishing);
        assertEquals(10001, shadowOf(form).getResultCode());
        // An edit ends with result code 10001, and the server rebuilds receiver 1's FullAddress
        // from its parts with the new street.
        assertEquals("Jiangsu Nanjing Xuanwu 9 Hanzhong Road", server.store().getJSONArray("Receivers").getJSONObject(1).getString("FullAddress"));
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, 10001, shadowOf(form).getResultIntent());
        // Given the form's result, the detail shows the changed address.
        assertEquals("Jiangsu Nanjing Xuanwu 9 Hanzhong Road", ((TextView) detail.findViewById(R.id.detail_address)).getText().toString());
    }

    /** An address's detail, as a manager's row opens it. */
    private BaseActivity detail(int index) throws Exception {
        // Like newForm, but the code is 200004 and the intent carries the stored receiver at the
        // index.
        Intent intent = new Intent();
        intent.putExtra("ReceiverInfo", new ReceiverInfo(server.store().getJSONArray("Receivers").getJSONObject(index)));
        ActionItem item = new ActionItem();
        item.actionCode = 200004;
        intent.putExtra("ActionItem", item);
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    }

    @Test
    public void settingADefaultMakesItTheOnlyDefault() throws Exception {
        BaseActivity detail = detail(1);
        detail.findViewById(R.id.detail_set_default).performClick();
        // Setting a default posts to the server and finishes the detail with 10003 once it
        // answers.
        waitFor(detail::isFinishing);
        assertEquals(10003, shadowOf(detail).getResultCode());
        assertTrue(server.store().getJSONArray("Receivers").getJSONObject(1).getBoolean("IsDefault"));
        assertFalse(server.store().getJSONArray("Receivers").getJSONObject(0).getBoolean("IsDefault"));
    }

    @Test
    public void anAddressGoneFromTheServerCannotBeMadeDefault() throws Exception {
        BaseActivity detail = detail(1);
        // The receiver leaves the store after the detail has opened, so the detail still holds it
        // while the server no longer does.
        server.store().getJSONArray("Receivers").remove(1);
        detail.findViewById(R.id.detail_set_default).performClick();
        waitFor(() -> dialogWith("This address no longer exists") != null);
        // The server's refusal shows as a dialog, and the detail stays open.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void anAddressPickedFromTheListIsHandedBack() throws Exception {
        BaseActivity manager = manager();
        assertEquals("Zhejiang Hangzhou Xihu 18 Longjing Road", ((TextView) row(manager, 0, R.id.receiver_address_view)).getText().toString());
        row(manager, 0, R.id.receiver_name_view).performClick();
        // Tapping a row's name finishes the manager at once with 10002 and that row's
        // ReceiverInfo.
        assertTrue(manager.isFinishing());
        assertEquals(10002, shadowOf(manager).getResultCode());
        ReceiverInfo picked = (ReceiverInfo) shadowOf(manager).getResultIntent().getSerializableExtra("ReceiverInfo");
        assertNotNull(picked);
        assertEquals("Li Wei", picked.receiverName);
    }
}
