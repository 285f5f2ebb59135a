package com.quarevel.pay.card;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * ME11刷卡器插拔监听: a reader with microphone plugged in is announced; unplugging ends the
 * transaction.
 */
public final class OwnerActy extends BroadcastReceiver {
	final Me11EmvHandler owner;

	OwnerActy(Me11EmvHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int state = intent.getIntExtra("state", 0);
		int microphone = intent.getIntExtra("microphone", 0);
		if (state == 1 && microphone == 1) {
			owner.sendMessage(1, "设备检测中，请稍侯...");
		} else {
			owner.sendMessage(1, "刷卡器不存在，请插入刷卡器");
			Me11EmvHandler.stopTransaction(owner);
		}
	}
}
