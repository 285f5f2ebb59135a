/*
 * Timer task that SendCodeClickListener schedules once per second. Each run lowers the activity's
 * countdown by one and posts message what 100 to the activity's handler, which
 * ModifyBankCardHandler treats as a tick.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import java.util.TimerTask;

public final class CountdownTask2 extends TimerTask {
    public static final KClass kotlinClass = Reflection.getOrCreateKotlinClass(CountdownTask2.class);
    final SendCodeClickListener listener;

    CountdownTask2(SendCodeClickListener listener) {
        super();
        this.listener = listener;
    }

    public void run() {
        ModifyBankCardActy acty = this.listener.activity;
        int countdown = acty.getCountdown();
        acty.setCountdown(countdown - 1);
        // The update goes through a Message because run executes on the Timer's thread, not the UI
        // thread.
        Message message = new Message();
        message.what = 100;
        ModifyBankCardActy.getHandler(this.listener.activity).sendMessage(message);
    }
}
