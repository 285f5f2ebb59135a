/*
 * Reacts to headset plug broadcasts. A plugged device that reports a microphone is treated as the
 * card reader: the user is prompted to swipe and beginSwipe registers the remaining receivers. Any
 * other state posts the prompt to insert the reader.
 */
package com.quarevel.pay.card;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.jetbrains.annotations.NotNull;

public final class HeadsetReceiver extends BroadcastReceiver {
    public static final KClass log = Reflection.getOrCreateKotlinClass(HeadsetReceiver.class);
    final CardSwipeController controller;

    @Override
    public void onReceive(@NotNull Context context, @NotNull Intent intent) {
        // getInt returns 0 when a key is absent, so missing extras count as no device.
        int state = intent.getExtras().getInt("state");
        int microphone = intent.getExtras().getInt("microphone");
        // For example, state 1 with microphone 0 (headphones without a mic) gives false, so
        // beginSwipe is not called.
        boolean devicePresent = state == 1 && microphone == 1;

        Log.i("info", "isDevicePresent:" + devicePresent);
        if(devicePresent) {
            this.controller.sendMessage(1, "现在请刷卡");
            CardSwipeController.beginSwipe(this.controller);
        } else {
            this.controller.sendMessage(1, "刷卡器不存在，请插入刷卡器");
        }
    }

    HeadsetReceiver(CardSwipeController controller) {
        super();
        this.controller = controller;
    }
}
