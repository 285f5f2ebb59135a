/*
 * Receives a broadcast carrying integer extras "state" and "microphone" and turns it into a status
 * message on the owning CSwiperReader. The reader counts as present only when both extras equal 1.
 * Any other combination reports the reader as missing and deletes the owner's CSwiper if one
 * exists.
 */
package com.quarevel.pay.card;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.itron.cswiper4.CSwiper;

import org.jetbrains.annotations.NotNull;

public final class DeviceStateReceiver extends BroadcastReceiver {
    public static final KClass KOTLIN_CLASS = Reflection.getOrCreateKotlinClass(DeviceStateReceiver.class);
    final CSwiperReader owner;

    DeviceStateReceiver(CSwiperReader owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(@NotNull Context context, @NotNull Intent intent) {
        // The intent must carry extras. An absent key reads as 0 through getInt, which selects the
        // not-present branch.
        int state = intent.getExtras().getInt("state");
        int microphone = intent.getExtras().getInt("microphone");
        if (state == 1 && microphone == 1) {
            owner.sendMessage(1, "设备检测中，请稍侯...");
        } else {
            owner.sendMessage(1, "刷卡器不存在，请插入刷卡器");
            if(CSwiperReader.getSwiper(owner) != null){
                CSwiper cSwiper = CSwiperReader.getSwiper(owner);
                cSwiper.deleteCSwiper();
            }
        }
    }
}
