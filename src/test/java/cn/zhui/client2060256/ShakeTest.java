/*
 * Drives CShakeView through its accelerometer listener and checks that each shake asks the test
 * server for a prize and shows it in the result view. A tap on the result opens the prize's
 * action. A failed request shows the shake error, and the view is still ready to retry on the next
 * shake.
 */
package cn.zhui.client2060256;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import cn.zhui.client2060256.view.CShakeView;

import unnamed.ActionItem;

public class ShakeTest extends AppTest {

    private static void shake(CShakeView view) throws InterruptedException {
        // The reading goes straight to the view's listener with no sensor manager in between;
        // values of 25 and 15 on two axes are what these tests use as one shake.
        SensorEvent event = SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), new float[] { 25, 15, 0 }).build();
        CShakeView.getShaker(view).onSensorChanged(event);
        // Waits until the view's busy flag clears, so the next assertions see the finished
        // request.
        waitFor(() -> !CShakeView.isBusy(view));
    }

    @Test
    public void eachShakeWinsTheServersNextPrizeAndATapOpensIt() throws Exception {
        BaseActivity screen = openFromMain("Shake");
        CShakeView view = (CShakeView) shown(screen);
        shake(view);
        assertEquals(View.VISIBLE, CShakeView.getResultView(view).getVisibility());
        assertEquals(View.INVISIBLE, CShakeView.getHintView(view).getVisibility());
        assertEquals("A free coffee", ((TextView) view.findViewById(R.id.shake_title12)).getText().toString());
        CShakeView.getResultView(view).performClick();
        assertEquals(6, ((ActionItem) shadowOf(screen).getNextStartedActivity().getSerializableExtra("ActionItem")).actionCode);

        shake(view);
        assertEquals(View.VISIBLE, CShakeView.getLayout19View(view).getVisibility());
        assertEquals("This weekend only", ((TextView) view.findViewById(R.id.shake_summary19)).getText().toString());
        // After two shakes the server's stored counter has moved on to 2.
        assertEquals(2, server.store().getInt("ShakeNext"));
    }

    @Test
    public void aShakeThatCannotReachTheServerSaysSoAndTheNextShakeTriesAgain() throws Exception {
        BaseActivity screen = openFromMain("Shake");
        CShakeView view = (CShakeView) shown(screen);
        // With the server down, the shake's request fails and the error dialog has to appear.
        server.stop();
        shake(view);
        assertNotNull(dialogWith(screen.getString(R.string.shake_error)));
        // A new server on the same port lets the second shake succeed, which shows the failed
        // shake left the view ready.
        server = server.start(port());
        shake(view);
        assertEquals(View.VISIBLE, CShakeView.getResultView(view).getVisibility());
    }
}
