package cn.zhui.client2060256;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.net.URI;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ShopServer;

import unnamed.PayCheck;
import unnamed.PayRequest;
import unnamed.UrlBuilder;

/** Runs the app against the server replacement, on the port that the server_url setting names. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        // A fresh device: no account registered, no login.
        main.registered = false;
        MyApplication.loggedIn = false;
        UrlBuilder.loginString = "";
        UrlBuilder.latLng = "";
        // The pay plug-ins' stand-ins: installed, and answering unpaid.
        PayRequest.answerPaid(false);
        PayCheck.answerPaid(false);
        PayCheck.installed = true;
        // The server listens on the port the app's server_url names, so the app's requests reach
        // it unchanged.
        server = ShopServer.start(port());
    }

    @After
    public void stopServer() {
        // Null when ShopServer.start threw.
        if (server != null)
            server.stop();
    }

    protected static int port() {
        // URI.getPort gives -1 when the URL names no port.
        return URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort();
    }

    /** Starts the launcher and gives it a network location fix, as the device would. */
    protected static main launch() {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService("location");
        // The provider is enabled before the launcher starts, and the fix is sent after it has
        // started.
        shadowOf(locations).setProviderEnabled("network", true);
        main activity = Robolectric.buildActivity(main.class).setup().get();
        Location fix = new Location("network");
        fix.setLatitude(31.2);
        fix.setLongitude(121.4);
        shadowOf(locations).simulateLocation(fix);
        return activity;
    }

    /** Launches the app, taps the home grid's cell with the title, and returns the screen it opens. */
    protected static BaseActivity openFromMain(String title) throws InterruptedException {
        main launcher = launch();
        GridView grid = launcher.findViewById(R.id.main_grid);
        waitFor(() -> grid.getAdapter() != null);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (((TextView) cell.findViewById(R.id.item_title)).getText().toString().equals(title))
                cell.performClick();
        }
        return next(launcher);
    }

    /** The screen that from started last, once it has started it. */
    protected static BaseActivity next(Activity from) throws InterruptedException {
        return next(from, BaseActivity.class);
    }

    /** The activity of that type that from started last, once it has started it. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        // Screens can be started from work on other threads, so the start is waited for.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        // This takes the intent off the queue, so each started screen is returned once; peek
        // leaves it there.
        Intent intent = shadowOf(from).getNextStartedActivity();
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        // Work that setup posted to the main looper runs before the caller looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The view that a BaseActivity shows. */
    protected static View shown(BaseActivity screen) {
        // BaseActivity puts its screen's view first in R.id.content.
        return ((ViewGroup) screen.findViewById(R.id.content)).getChildAt(0);
    }

    /** The live threads of the app's own thread pools. */
    protected static long poolThreads() {
        // Executors' default thread factory names threads "pool-N-thread-M".
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().matches("pool-\\d+-thread-\\d+")).count();
    }

    /** Runs the main looper until the condition holds, while the app's threads do their work. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms sleep, about 5 seconds, before the test fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** As waitFor, while the main looper's clock moves on too (delays and animations come due). */
    protected static void waitWithClock(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            // Each round moves the looper's clock 50 ms, so 300 rounds move it 15 seconds.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Presses a button of a dialog; the dialog runs its listener from the main looper. */
    protected static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // The button's listener is posted to the main looper, so it has not run until the looper
        // idles.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog on screen that shows the message. */
    protected static AlertDialog dialogWith(String message) {
        // Dismissed dialogs stay in getShownDialogs, so only those still showing count.
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing() && dialog instanceof AlertDialog && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage())))
                return (AlertDialog) dialog;
        return null;
    }
}
