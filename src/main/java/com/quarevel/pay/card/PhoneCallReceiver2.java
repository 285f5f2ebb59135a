/*
 * Reacts to the incoming-call broadcast that registerReceivers subscribes to. It tells the user
 * the transaction has ended and stops the current reader thread. Unlike ErrorReceiver, it does not
 * start a replacement, so a new reader appears only after startPayment runs again.
 */
package com.quarevel.pay.card;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.jetbrains.annotations.NotNull;

public final class PhoneCallReceiver2 extends BroadcastReceiver {
    public static final KClass log = Reflection.getOrCreateKotlinClass(PhoneCallReceiver2.class);
    final CardSwipeController controller;

    @Override
    public void onReceive(@NotNull Context context, @NotNull Intent intent) {
        try {
            this.controller.sendMessage(1, "有电话呼入，当前交易结束！请拔掉读卡器接听电话！");
            com.yunshua.reader.SwipeReaderThread reader = CardSwipeController.getReader(this.controller);
            // The stop and the 200 ms wait happen only when the thread is still running; a
            // finished thread is left as it is.
            if(reader.isAlive()) {
                reader = CardSwipeController.getReader(this.controller);
                reader.stopReading();
                Thread.sleep(200L);
            }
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

    PhoneCallReceiver2(CardSwipeController controller) {
        super();
        this.controller = controller;
    }
}
