package com.quarevel.pay.card;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Build;

import com.itron.cswiper4.CSwiper;

import java.math.BigDecimal;

/**
 * 艾创音频刷卡器(类型4): startPayment listens for the jack and incoming calls, gets the CSwiper
 * with SwiperStateListener and starts it on a worker (EmvStartTask). reset undoes it.
 */
public final class CSwiperReader extends BasePaymentReader {
	private CSwiper swiper;
	private boolean swiperReady;
	private boolean started;
	private final DeviceStateReceiver deviceStateReceiver;
	private final PhoneCallReceiver phoneCallReceiver;

	public CSwiperReader() {
		super();
		this.setStatus(4);
		this.deviceStateReceiver = new DeviceStateReceiver(this);
		this.phoneCallReceiver = new PhoneCallReceiver(this);
	}

	public static final CSwiper getSwiper(CSwiperReader reader) {
		return reader.swiper;
	}

	public static final void setSwiperReady(CSwiperReader reader, boolean ready) {
		reader.swiperReady = ready;
	}

	public static final String getDeviceName(CSwiperReader reader) {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		return model.startsWith(manufacturer) ? model.toUpperCase()
				: manufacturer.toUpperCase() + " " + model.toUpperCase();
	}

	public static final String getOsVersion(CSwiperReader reader) {
		return Build.VERSION.RELEASE.toUpperCase();
	}

	/**
	 * encTracks: track 2 in hex ('D' separator, 'F' padding) in the first 48 characters, track 3
	 * after them.
	 */
	public static final void handleTrackData(CSwiperReader reader, String encTracks) {
		if ("".equals(encTracks)) {
			return;
		}
		String track2 = encTracks;
		if (track2.length() < 48) {
			reader.setCardNumber("");
		} else {
			String track3 = track2.substring(48).replace("D", "d");
			if (track3.contains("F")) {
				track3 = track3.substring(0, track3.indexOf("F"));
			}
			reader.setCardNumber(track3);
			track2 = track2.substring(0, 48);
		}
		track2 = track2.replace("D", "d");
		if (track2.contains("F")) {
			track2 = track2.substring(0, track2.indexOf("F"));
		}
		reader.setLocale(track2);
	}

	@Override
	public void startPayment(String message, BigDecimal amount, boolean finished, boolean autoCommit) {
		this.started = true;
		Activity activity = this.getActivity();
		activity.registerReceiver(this.deviceStateReceiver, new IntentFilter(this.getHeadsetPlugAction()));
		activity.registerReceiver(this.phoneCallReceiver, new IntentFilter(this.getIncomingCallAction()));
		this.swiper = CSwiper.GetInstance(activity, new SwiperStateListener(this));
		new Thread(new EmvStartTask(this)).start();
	}

	@Override
	public void reset() {
		if (this.started) {
			this.setTrackData("");
			this.setLocale("");
			this.setCardNumber("");
			this.setPin("");
			this.setIcInfo("");
			Activity activity = this.getActivity();
			activity.unregisterReceiver(this.deviceStateReceiver);
			activity.unregisterReceiver(this.phoneCallReceiver);
			if (this.swiper != null) {
				this.swiper.stopCSwiper();
				this.swiper.deleteCSwiper();
				this.swiper = null;
			}
			this.started = false;
		}
	}
}
