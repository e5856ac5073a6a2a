/*
 * Sets up the accelerometer on construction by fetching the system SensorManager and its default
 * accelerometer. Both are kept as public fields, along with a count field that this class never
 * sets.
 */
package britenex.ydniu.common;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

public class SensorHelp {
    public SensorManager sensorManager;
    public Sensor sensor;
    public int count;

    public SensorHelp(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

}
