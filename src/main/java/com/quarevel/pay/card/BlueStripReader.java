package com.quarevel.pay.card;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.quarevel.pay.device.CardPaymentHandler;
import com.quarevel.pay.device.NewlandDevice;
import com.quarevel.pay.device.SwipDevice;
import com.quarevel.pay.device.SwipeEmvListener;
import com.quarevel.pay.util.CryptoUtils;
import com.quarevel.pay.util.VibrateHelper;
import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.ModuleType;
import com.newland.mtype.event.DeviceEvent;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.module.common.emv.EmvTransController;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.keyboard.KeyBoard;
import com.newland.mtype.module.common.keyboard.KeyBoardReadingEvent;
import com.newland.mtype.module.common.lcd.DispType;
import com.newland.mtype.module.common.swiper.SwipResult;
import com.newland.mtype.util.Dump;
import com.newland.mtype.util.ISOUtils;
import com.newland.mtypex.bluetooth.BlueToothV100ConnParams;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新大陆蓝牙刷卡器(类型3): the device/ chain (NewlandDevice with the ME3x driver over Bluetooth)
 * into the reader's fields. A swipe is decrypted, a chip card read through EMV, then the PIN is
 * taken on the device; all ends in message 2, a failure in message 3.
 */
public final class BlueStripReader extends BasePaymentReader implements SwipeEmvListener, DeviceEventListener {
	private SwipDevice device;
	private boolean started;

	public BlueStripReader() {
		super();
		this.setStatus(3);
	}

	@Override
	public void startPayment(final String message, final BigDecimal amount, boolean finished, boolean autoCommit) {
		this.started = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					device = NewlandDevice.create("com.newland.me.ME3xDriver");
					device.init(getActivity(), "com.newland.me.ME3xDriver", new BlueToothV100ConnParams(getDeviceAddress()), BlueStripReader.this);
					sendMessage(1, "蓝牙刷卡器连接中...");
					device.connect();
					sendMessage(1, message);
					device.startTransaction(getActivity(), message, amount, 60L, TimeUnit.SECONDS, BlueStripReader.this);
				} catch (Exception e) {
					Log.e("info", "蓝牙刷卡失败", e);
					sendMessage(3, "蓝牙刷卡失败,请检查设备后重试!");
				}
			}
		}).start();
	}

	@Override
	public void reset() {
		if (this.started) {
			this.setTrackData("");
			this.setLocale("");
			this.setCardNumber("");
			this.setPin("");
			this.setIcInfo("");
			if (this.device != null) {
				this.device.disconnect();
				this.device = null;
			}
			this.started = false;
		}
	}

	/** 设备上输密码, then message 2. */
	private void readPin() {
		KeyBoard kb = (KeyBoard) ((NewlandDevice) device).getManager().getDevice().getStandardModule(ModuleType.COMMON_KEYBOARD);
		kb.readPwd(DispType.NORMAL, "请输入密码", "", 6, 6, 30L, TimeUnit.SECONDS, this);
	}

	@Override
	public void onSwipeResult(SwipResult swipResult, BigDecimal amount) {
		String track2 = CryptoUtils.decryptPayload(CryptoUtils.keyDefault, new String(swipResult.getSecondTrackData()));
		this.setLocale(track2.replace("=", "d"));
		this.setTrackData(swipResult.getAccount().getAcctNo());
		readPin();
	}

	@Override
	public void onRequestOnline(EmvTransController controller, EmvTransInfo info) throws JSONException {
		String track2 = Dump.getHexDump(info.getTrack_2_eqv_data()).replace(" ", "");
		if ('F' == track2.charAt(track2.length() - 1)) {
			track2 = track2.substring(0, track2.length() - 1);
		}
		this.setLocale(track2.replace("D", "d"));
		this.setTrackData(info.getCardNo());
		JSONObject object = new JSONObject();
		object.put("bit55", ISOUtils.hexString(info.setExternalInfoPackage(CardPaymentHandler.errorCodes).pack()));
		object.put("5f24", info.getCardExpirationDate() != null ? info.getCardExpirationDate() : "");
		object.put("5f34", info.getCardSequenceNumber() != null ? info.getCardSequenceNumber() : "");
		this.setIcInfo(object.toString());
		readPin();
	}

	@Override
	public void onEvent(DeviceEvent event, Handler handler) {
		if (event instanceof KeyBoardReadingEvent) {
			String pin = (String) ((KeyBoardReadingEvent) event).getRslt();
			if (TextUtils.isEmpty(pin)) {
				this.sendMessage(3, "密码输入取消");
				return;
			}
			this.setPin(pin);
			VibrateHelper.vibrate(this.getActivity(), 300L);
			this.sendMessage(2, "您已刷卡成功,请绑定刷卡器");
		} else if (event instanceof ConnectionCloseEvent && ((ConnectionCloseEvent) event).isFailed()) {
			this.sendMessage(3, "设备链接异常断开！");
		}
	}

	@Override
	public Handler getUIHandler() {
		return null;
	}

	@Override
	public void onEmvFinished(boolean success, EmvTransInfo info) {
		Log.i("info", "emv交易结束");
	}

	@Override
	public void onError(EmvTransController controller, Exception exception) {
		this.sendMessage(3, "emv交易失败");
	}

	@Override
	public void onFallback(EmvTransInfo info) {
		this.sendMessage(3, "交易降级,请刷卡");
	}

	@Override
	public void onRequestPinEntry(EmvTransController controller, EmvTransInfo info) {
		controller.cancelEmv();
	}

	@Override
	public void onRequestSelectApplication(EmvTransController controller, EmvTransInfo info) {
		controller.cancelEmv();
	}

	@Override
	public void onRequestTransferConfirm(EmvTransController controller, EmvTransInfo info) {
		controller.cancelEmv();
	}
}
