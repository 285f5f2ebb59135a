/*
 * Broadcast receiver that ignores the intent's contents. On every broadcast it has the owning
 * CSwiperReader show that an incoming call ended the current transaction and that the reader
 * should be unplugged.
 */
package com.quarevel.pay.card;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.jetbrains.annotations.NotNull;

public final class PhoneCallReceiver extends BroadcastReceiver {
    public static final KClass KOTLIN_CLASS = Reflection.getOrCreateKotlinClass(PhoneCallReceiver.class);
    final CSwiperReader owner;

    PhoneCallReceiver(CSwiperReader paramIron) {
        this.owner = paramIron;
    }

    @Override
    public void onReceive(@NotNull Context context, @NotNull Intent intent) {
        this.owner.sendMessage(1, "有电话呼入，当前交易结束！请拔掉读卡器接听电话！");
    }
}
