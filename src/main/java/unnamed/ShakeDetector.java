/*
 * Turns accelerometer readings into a single shake event. start registers for updates, and each
 * reading is checked against a threshold. The shaken flag silences later readings until reset, and
 * stop unregisters.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Hears the phone being shaken (an acceleration over twice gravity) and tells the animator once;
 * it hears the next shake after reset().
 */
public final class ShakeDetector implements SensorEventListener {

    private final SensorManager sensors;
    private final ShakeAnimator animator;
    private boolean shaken;

    public ShakeDetector(Context context, ShakeAnimator animator) {
        this.sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.animator = animator;
    }

    public void start() {
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // A device without an accelerometer registers nothing, so no shake is ever reported.
        if (accelerometer != null)
            sensors.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
    }

    public void stop() {
        sensors.unregisterListener(this);
    }

    public void reset() {
        shaken = false;
    }

    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // Magnitude is compared with twice standard gravity, about 19.6 m/s²; a phone at rest
        // reads about 9.8, so it must be jolted hard.
        if (!shaken && Math.sqrt(x * x + y * y + z * z) > 2 * SensorManager.GRAVITY_EARTH) {
            // Set before the callback so a second reading above the threshold does not play it
            // again.
            shaken = true;
            animator.playShake();
        }
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
