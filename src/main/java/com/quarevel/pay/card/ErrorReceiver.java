/*
 * Handles reader failures broadcast by the reader thread: device error, decode error and timeout.
 * It posts a code-1 message for the action, stops the running reader, waits 200 ms, and then
 * installs a freshly prepared and started SwipeReaderThread so the user can swipe again.
 * CardSwipeController.registerReceivers registers it for exactly those three actions.
 */
package com.quarevel.pay.card;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.jetbrains.annotations.NotNull;

public final class ErrorReceiver extends BroadcastReceiver {
    public static final KClass log = Reflection.getOrCreateKotlinClass(ErrorReceiver.class);
    final CardSwipeController controller;

    @Override
    public void onReceive(@NotNull Context context, @NotNull Intent intent) {
        try {
            String action = intent.getAction();
            if(action != null) {
                // These literals must equal the SwipeReaderThread ACTION_* constants used in the
                // filter. An unmatched action posts no message but still restarts the reader
                // below.
                switch(action) {
                    case "com.yunshua.reader.DEVICE_ERROR":
                        this.controller.sendMessage(1, "音频接口异常!请重试！");
                        break;
                    case "com.yunshua.reader.DECODE_ERROR":
                        this.controller.sendMessage(1, "解码错误，请重刷卡!");
                        break;
                    case "com.yunshua.reader.TIME_OUT":
                        this.controller.sendMessage(1, "磁卡信息在指定时间内无法正常识别，请重新刷卡！");
                        break;
                    default:
                        break;
                }
            }

            if(CardSwipeController.getReader(this.controller) != null) {
                com.yunshua.reader.SwipeReaderThread reader = CardSwipeController.getReader(this.controller);
                if(reader.isAlive()) {
                    reader = CardSwipeController.getReader(this.controller);
                    reader.stopReading();
                    // The 200 ms pause comes after stopReading and before a new reader is created
                    // and prepared.
                    Thread.sleep(200L);
                }
            }

            // start a fresh reader after the error
            CardSwipeController owner = this.controller;
            Activity activity = this.controller.getActivity();
            Context applicationContext = activity.getApplicationContext();
            // The replacement goes through setReader, so reset and the other receivers stop this
            // new thread rather than the old one.
            CardSwipeController.setReader(owner, new com.yunshua.reader.SwipeReaderThread(applicationContext));
            com.yunshua.reader.SwipeReaderThread newReader = CardSwipeController.getReader(this.controller);
            newReader.prepare();
            newReader = CardSwipeController.getReader(this.controller);
            newReader.start();
        } catch (InterruptedException e) {
            // The InterruptedException from sleep is rethrown unchecked because onReceive cannot
            // declare it.
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    ErrorReceiver(CardSwipeController controller) {
        super();
        this.controller = controller;
    }
}
