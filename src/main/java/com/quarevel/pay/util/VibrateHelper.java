/*
 * Vibrates the device once for the given number of milliseconds through the activity's vibrator
 * service.
 */
package com.quarevel.pay.util;

import android.app.Activity;
import android.os.Vibrator;
import android.util.Log;

public class VibrateHelper {

    public static void vibrate(Activity activity, long durationMillis){
        Vibrator vib = (Vibrator) activity.getSystemService(Activity.VIBRATOR_SERVICE);
        Log.i("info","震动一下下呗?没问题");
        vib.vibrate(durationMillis);
    }

}
