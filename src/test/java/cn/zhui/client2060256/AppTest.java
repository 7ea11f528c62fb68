package cn.zhui.client2060256;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.location.Location;
import android.location.LocationManager;

import java.net.URI;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ShopServer;

/** Runs the app against the server replacement, on the port that the server_url setting names. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start(port());
    }

    @After
    public void stopServer() {
        if (server != null)
            server.stop();
    }

    protected static int port() {
        return URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort();
    }

    /** Starts the launcher and gives it a location fix, as the device would. */
    protected static main launch() {
        main activity = Robolectric.buildActivity(main.class).setup().get();
        Location fix = new Location("network");
        fix.setLatitude(31.2);
        fix.setLongitude(121.4);
        shadowOf((LocationManager) activity.getSystemService("location")).simulateLocation(fix);
        return activity;
    }

    /** Runs the main looper until the condition holds, while the app's threads do their work. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
