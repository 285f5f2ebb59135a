/*
 * Handles the reader's success broadcast. It posts a code-1 message and vibrates for 300 ms. It
 * then parses the "message" extra into the controller's locale and track data, and sends code 2
 * once the data has been stored. An empty or missing message leaves the stored card fields
 * unchanged.
 */
package com.quarevel.pay.card;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quarevel.pay.util.VibrateHelper;

import org.jetbrains.annotations.NotNull;

public final class SwipeSuccessReceiver extends BroadcastReceiver {
    public static final KClass log = Reflection.getOrCreateKotlinClass(SwipeSuccessReceiver.class);
    final CardSwipeController controller;

    @Override
    public void onReceive(@NotNull Context context, @NotNull Intent intent) {
        this.controller.sendMessage(1, "刷卡成功！");
        VibrateHelper.vibrate(this.controller.getActivity(), 300L);
        String message = intent.getExtras().getString("message");
        if(message != null && !Intrinsics.areEqual("", message)) {
            BasePaymentReader paymentReader = this.controller;
            // Drops the first character and the last two. For example, "X1234=5678YZ" (length 12)
            // gives substring(1, 10) = "1234=5678".
            paymentReader.setLocale(message.substring(1, message.length() - 2));
            // '=' is turned into 'd' so one split on 'd' separates the fields. In the example,
            // "1234=5678" becomes "1234d5678".
            this.controller.setLocale(this.controller.getLocale().replace("=", "d"));
            String trackData = this.controller.getLocale();
            String[] parts = trackData.split("d");
            // The text before the first 'd' becomes the track data; in the example that is "1234".
            // A 'd' already present in the data would split it earlier.
            this.controller.setTrackData(parts[0]);
            this.controller.sendMessage(2, "您已刷卡成功,请绑定刷卡器");
        }

    }

    SwipeSuccessReceiver(CardSwipeController controller) {
        super();
        this.controller = controller;
    }
}
