package com.quarevel.pay.card;

import android.util.Log;

import com.quarevel.pay.device2.DeviceService;
import com.quarevel.pay.device2.NewlandDeviceService;
import com.quarevel.pay.util.CryptoUtils;
import com.quarevel.pay.util.VibrateHelper;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.external.me11.ME11SwipResult;
import com.quarevel.pay.device2.HexUtil;
import com.newland.mtypex.audioport.AudioPortV100ConnParams;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * ME11刷卡线程: connects the audio reader, waits for a card; a chip card goes on through EMV
 * (Me11EmvHandler.onRequestOnline), a swipe is decrypted here.
 */
final class Me11StartTask implements Runnable {
	final Me11EmvHandler owner;

	Me11StartTask(Me11EmvHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Me11EmvHandler.setCallback(owner, NewlandDeviceService.getInstance());
		DeviceService service = Me11EmvHandler.getCallback(owner);
		try {
			service.init(owner.getActivity(), Me11EmvHandler.getDriverName(owner), new AudioPortV100ConnParams(), owner);
			owner.sendMessage(1, "设备连接中，请稍侯...");
			service.connect();
			owner.sendMessage(1, "请刷卡或插卡...");
			String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
			ME11SwipResult result = service.openCardReader(new ModuleType[]{ModuleType.COMMON_SWIPER, ModuleType.COMMON_ICCARD},
					"", HexUtil.hexStringToBytes(time.substring(2)), 30L, TimeUnit.SECONDS);
			if (result == null) {
				owner.sendMessage(1, "刷卡撤销");
				return;
			}
			if (result.getReadModels()[0] == ModuleType.COMMON_ICCARD) {
				owner.sendMessage(1, "IC卡读取中,请稍候...");
				service.startEmv2(Me11EmvHandler.getAmount(owner), owner);
			} else {
				String encTrack2 = new String(result.getSecondTrackData());
				String track2 = CryptoUtils.decryptPayload(CryptoUtils.keyDefault, encTrack2);
				Log.i("info", "ME11刷卡成功");
				owner.setLocale(track2.replace("=", "d"));
				owner.setTrackData(track2.split("=")[0]);
				VibrateHelper.vibrate(owner.getActivity(), 300L);
				owner.sendMessage(2, "您已刷卡成功,请绑定刷卡器");
			}
		} catch (Exception e) {
			Log.e("info", "ME11刷卡失败", e);
			owner.sendMessage(3, "刷卡失败,请检查刷卡器后重试!");
			Me11EmvHandler.stopTransaction(owner);
		}
	}
}
