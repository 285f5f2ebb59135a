/*
 * Tracks movement from a three-axis sensor for the list activity and keeps its shake state
 * current. Each event resets retryCount once more than 500 ms have passed since lastRefreshTime.
 * At most every 100 ms, the event time and the three axis values are stored as the new baseline.
 */
package com.quarevel.pay.acty.marhui;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class SensorShakeListener implements SensorEventListener {
    final BaseListActivity activity;

    SensorShakeListener(BaseListActivity activity) { this.activity = activity; }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        long curTime = System.currentTimeMillis();

        // 两次酷炫动作的最小间隔
        if ((curTime - activity.lastRefreshTime) > 500) {
            activity.retryCount = 0;
        }

        // 两次采集稍微隔开一点，不能太频繁
        if ((curTime - activity.lastLoadTime) > 100) {
            long timeInterval = (curTime - activity.lastLoadTime);
            // v is the change in the summed axis values per elapsed millisecond, scaled by 10000.
            // For example, a sum change of 2 over 200 ms gives 100.
            float v = Math.abs(event.values[0] + event.values[1] + event.values[2] - activity.lastX - activity.lastY - activity.lastZ)
                    / timeInterval * 10000;
            activity.lastLoadTime = curTime;
            activity.lastX = event.values[0];
            activity.lastY = event.values[1];
            activity.lastZ = event.values[2];
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // ignore
    }
}
