/*
 * Drives the account screens end to end under Robolectric against the test server held in server,
 * whose JSON store the tests both seed and inspect. When a test needs a user it seeds one with
 * ann, then opens an activity through the manage-account menu, the options list or an
 * ActionDispatcher dispatch, and types into fields and clicks. Server calls finish off the main
 * thread, so each test polls with waitFor before it checks the activity, the toast,
 * UrlBuilder.loginString, MyApplication.loggedIn or the store.
 */
package cn.zhui.client2060256;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client2060256.view.WeShopLoginView;
import cn.zhui.client2060256.view.WeShopPersonalCenterView;
import cn.zhui.client2060256.view.WeShopUserInfoView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.UrlBuilder;

/** Login, registration, password change, the phone login gate, the user centre, homepage and options. */
public class AccountTest extends AppTest {

    /** A stored user "ann" with password "secret", logged in on this device when loggedIn. */
    private JSONObject ann(boolean loggedIn) throws Exception {
        JSONObject user = new JSONObject().put("Uid", 7).put("Username", "ann").put("Password", "secret").put("LoginString", "ann-login").put("LoggedIn", loggedIn);
        // ann returns this very object after adding it to the store, so a test can read the
        // server's later changes to it.
        server.store().getJSONArray("Users").put(user);
        // The app's login flag, the static login string and the loginstr preference are set
        // together so app and server agree on whether the user is logged in.
        MyApplication.loggedIn = loggedIn;
        UrlBuilder.loginString = loggedIn ? "ann-login" : "";
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", UrlBuilder.loginString).commit();
        return user;
    }

    /** Opens row of the manage-account menu, as the options list's account dialog does. */
    private static <T extends Activity> T manageRow(int row, Class<T> type) throws Exception {
        // Row numbers used below: 1 opens ChangePasswordActivity, 2 LoginActivity and 3
        // UserInfoActivity.
        ManageAccountActivity manage = Robolectric.buildActivity(ManageAccountActivity.class).setup().get();
        // A null view is enough, since the click goes by position and id, both row.
        manage.listView.performItemClick(null, row, row);
        return next(manage, type);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aLoginChecksThePasswordAndKeepsTheLogin() throws Exception {
        ann(false);
        LoginActivity login = manageRow(2, LoginActivity.class);
        type(login, R.id.username, "ann");
        type(login, R.id.password, "wrong");
        login.findViewById(R.id.login_login).performClick();
        // The wrong password keeps the activity open and only toasts the server's refusal.
        waitFor(() -> "Wrong user name or password".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        type(login, R.id.password, "secret");
        login.findViewById(R.id.login_login).performClick();
        // With the right password the activity finishes, and the login string, the logged-in flag
        // and the saved user name all follow.
        waitFor(login::isFinishing);
        assertEquals("ann-login", UrlBuilder.loginString);
        assertTrue(MyApplication.loggedIn);
        assertEquals("ann", login.getSharedPreferences("login", 0).getString("username", ""));
    }

    @Test
    public void anEmptyFieldSendsNoLogin() throws Exception {
        ann(false);
        LoginActivity login = manageRow(2, LoginActivity.class);
        type(login, R.id.username, "ann");
        login.findViewById(R.id.login_login).performClick();
        // Nothing should happen, so there is nothing to wait for: a fixed pause and an idle main
        // looper let any stray request land before the check.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(login.isFinishing());
        assertFalse(MyApplication.loggedIn);
    }

    @Test
    public void aLoggedOutUserRegistersFromTheAccountDetails() throws Exception {
        // Only a saved password and no login: the details show it as six asterisks and the logout
        // button reads as login.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("password", "secret").commit();
        UserInfoActivity info = manageRow(3, UserInfoActivity.class);
        assertEquals(info.getString(R.string.pass) + "：******", ((TextView) info.findViewById(R.id.User_Pass)).getText().toString());
        assertEquals(info.getString(R.string.login), ((TextView) info.findViewById(R.id.logout)).getText().toString());
        info.findViewById(R.id.logout).performClick();
        // The dialog's neutral button leads to registration.
        click(latestDialog(), DialogInterface.BUTTON_NEUTRAL);
        RegActivity reg = next(info, RegActivity.class);
        type(reg, R.id.username_edit, "bob");
        type(reg, R.id.password_edit, "pw1");
        type(reg, R.id.phone_edit, "13800000000");
        reg.findViewById(R.id.reg_submit_btn).performClick();
        waitFor(reg::isFinishing);
        // The new user is read at index 2 of Users, so this depends on how many users the store
        // starts with.
        JSONObject bob = server.store().getJSONArray("Users").getJSONObject(2);
        assertEquals("bob", bob.getString("Username"));
        assertEquals("13800000000", bob.getString("Phone"));
        // Registering also logs in with the login string that the server issued.
        assertEquals(bob.getString("LoginString"), UrlBuilder.loginString);
    }

    @Test
    public void aPasswordChangeNeedsTheCurrentPassword() throws Exception {
        JSONObject user = ann(true);
        ChangePasswordActivity change = manageRow(1, ChangePasswordActivity.class);
        type(change, R.id.oldpassword, "secret");
        type(change, R.id.newpassword, "better");
        change.findViewById(R.id.changepassword).performClick();
        // Waits for the toast as well as the finish, so the assert below reads the right toast.
        waitFor(() -> change.isFinishing() && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("better", user.getString("Password"));
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theUserCentreAsksForALoginByPhoneWithTheCodeTheServerSent() throws Exception {
        BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ActionItem me = new ActionItem();
        // Code 200008 is dispatched with no user logged in, and the new BaseActivity shows the
        // phone login view.
        me.actionCode = 200008;
        ActionDispatcher.dispatch(from, me, null);
        BaseActivity gate = next(from, BaseActivity.class);
        WeShopLoginView login = (WeShopLoginView) shown(gate);
        TextView send = WeShopLoginView.getSendCodeButton(login);
        send.performClick();
        // Send with no phone number first gives the login_phone_empty toast.
        assertEquals(gate.getString(R.string.login_phone_empty), ShadowToast.getTextOfLatestToast());
        WeShopLoginView.getPhoneEdit(login).setText("13912345678");
        send.performClick();
        JSONObject codes = server.store().getJSONObject("PhoneCodes");
        // The wait ends when the store holds a code under the phone number in PhoneCodes and the
        // send button is disabled.
        waitFor(() -> codes.has("13912345678") && !send.isEnabled());
        // The test types the code that the server stored, as a user would type the one received.
        WeShopLoginView.getCodeEdit(login).setText(codes.getString("13912345678"));
        gate.findViewById(R.id.login_submit).performClick();
        waitFor(gate::isFinishing);
        assertTrue(MyApplication.loggedIn);
        // A new phone login creates a user, read at index 2 of Users.
        JSONObject user = server.store().getJSONArray("Users").getJSONObject(2);
        assertEquals("13912345678", user.getString("Phone"));
        assertEquals(user.getString("LoginString"), UrlBuilder.loginString);
        // Closing the view stops its countdown.
        ((ViewGroup) gate.findViewById(R.id.content)).removeAllViews();
    }

    @Test
    public void theLoginsTermsLinkOpensThePageThatTheHomeMenuNames() throws Exception {
        BaseActivity gate = openFromMain("Me");
        gate.findViewById(R.id.login_terms).performClick();
        // The terms link starts an activity that carries the ActionItem as a serializable extra.
        ActionItem terms = (ActionItem) shadowOf(gate).getNextStartedActivity().getSerializableExtra("ActionItem");
        assertEquals(10, terms.actionCode);
        assertEquals("terms", terms.sourceId);
    }

    @Test
    public void theUserCentreShowsTheOrderBadgesFromTheServer() throws Exception {
        ann(true);
        server.store().put("Orders", new org.json.JSONArray());
        // Statuses 1, 1, 2, 3: two status-1 orders give unpaid badge 2, one status-2 order gives
        // unshipped badge 1, and status 3 leaves the after-sale badge hidden.
        for (int status : new int[] { 1, 1, 2, 3 })
            server.store().getJSONArray("Orders").put(new org.json.JSONObject().put("Id", 2000 + status).put("Status", status));
        BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ActionItem me = new ActionItem();
        me.actionCode = 200008;
        ActionDispatcher.dispatch(from, me, null);
        WeShopUserInfoView centre = (WeShopUserInfoView) shown(next(from, BaseActivity.class));
        // The badges come from a separate request, and the progress view going GONE marks its end.
        waitFor(() -> WeShopUserInfoView.getBadgeProgress(centre).getVisibility() == View.GONE);
        assertEquals("2", WeShopUserInfoView.getUnpaidBadge(centre).getText().toString());
        assertEquals("1", WeShopUserInfoView.getUnshippedBadge(centre).getText().toString());
        assertEquals(View.GONE, WeShopUserInfoView.getAfterSaleBadge(centre).getVisibility());
        // The profile button opens the account's details (241).
        centre.findViewById(R.id.user_profile).performClick();
        assertEquals(UserInfoActivity.class.getName(), shadowOf(WeShopUserInfoView.getHostActivity(centre)).getNextStartedActivity().getComponent().getClassName());
        assertEquals("ann", ((TextView) centre.findViewById(R.id.user_name)).getText().toString());
        assertEquals(View.VISIBLE, WeShopUserInfoView.getShopSection(centre).getVisibility());
    }

    @Test
    public void myPageOpensTheUsersHomepage() throws Exception {
        ann(true);
        BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ActionItem page = new ActionItem();
        // Code 200009 with the user logged in opens the homepage view in a new BaseActivity.
        page.actionCode = 200009;
        ActionDispatcher.dispatch(from, page, null);
        WeShopPersonalCenterView home = (WeShopPersonalCenterView) shown(next(from, BaseActivity.class));
        assertEquals("ann", ((TextView) home.findViewById(R.id.home_name)).getText().toString());
        ListView list = (ListView) home.findViewById(R.id.home_list);
        assertEquals(2, list.getAdapter().getCount());
        // The first entry has pictures: they show in a grid under it.
        View first = list.getAdapter().getView(0, null, list);
        // The grid's first row holds the first entry's two pictures.
        assertEquals(2, ((ViewGroup) ((ViewGroup) first.findViewById(R.id.row_photos)).getChildAt(0)).getChildCount());
        assertEquals("2 pictures", ((TextView) first.findViewById(R.id.row_count)).getText().toString());
        // Waiting for loaded keeps the background load from outliving the test.
        waitFor(() -> WeShopPersonalCenterView.getCenterState(home).loaded);
    }

    private static OptionListActivity options() {
        // The extras set up the options list the way these tests need; row 1 is logout and row 2
        // the update check.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OptionListActivity.class).putExtra("isExtends", true).putExtra("HideAccount", false);
        return Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
    }

    private static void tapRow(OptionListActivity options, int row) {
        ListView list = options.listView;
        // getView builds a fresh row, and clicking it runs whatever listener that row sets; idling
        // the main looper then runs anything it posted.
        list.getAdapter().getView(row, null, list).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void logoutFromTheOptionsEndsTheLogin() throws Exception {
        JSONObject user = ann(true);
        OptionListActivity options = options();
        tapRow(options, 1);
        // The neutral button confirms the logout.
        click(latestDialog(), DialogInterface.BUTTON_NEUTRAL);
        waitFor(options::isFinishing);
        assertEquals(10099, shadowOf(options).getResultCode());
        assertFalse(MyApplication.loggedIn);
        assertFalse(user.getBoolean("LoggedIn"));
        assertEquals(options.getString(R.string.logout_success), ShadowToast.getTextOfLatestToast());
        // The old login string is over on the server too.
        UrlBuilder.loginString = "ann-login";
        // The server no longer accepts the old login string, and changeUsername is the call used
        // to check it.
        assertFalse(unnamed.Api.changeUsername(options, "ann", "bob").status.success);
    }

    @Test
    public void aLogoutThatCannotReachTheServerSaysSo() throws Exception {
        ann(true);
        OptionListActivity options = options();
        tapRow(options, 1);
        // Stopping the server before the confirm makes the logout request fail.
        server.stop();
        click(latestDialog(), DialogInterface.BUTTON_NEUTRAL);
        waitFor(() -> options.getString(R.string.logout_failed).equals(ShadowToast.getTextOfLatestToast()));
        // A failed logout must also close its progress dialog and leave the options open.
        assertFalse(OptionListActivity.getProgressDialog(options).isShowing());
        assertFalse(options.isFinishing());
    }

    @Test
    public void theUpdateCheckShowsTheServersNewVersion() throws Exception {
        OptionListActivity options = options();
        tapRow(options, 2);
        // The update check runs on its own thread, so the test waits for the dialog to show.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        String message = String.valueOf(shadowOf(latestDialog()).getMessage());
        // The dialog's message carries the version number and notes that the server sent.
        assertTrue(message, message.contains("1.1") && message.contains("Faster lists and a new user centre."));
    }
}
