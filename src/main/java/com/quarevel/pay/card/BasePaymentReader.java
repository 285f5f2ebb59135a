package com.quarevel.pay.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import java.math.BigDecimal;

/**
 * 刷卡器基类. ContextApplication.prepareDevice gives each reader the screen's handler, the
 * activity and the bound device address. A reader posts sendMessage(what, text): 1 = status
 * text, 2 = card read, 3 = failure/end. The screens then read the card through trackData (PAN),
 * locale (track 2, 'd' as separator), cardNumber (track 3), icInfo (JSON bit55/5f24/5f34) and pin.
 */
public abstract class BasePaymentReader {
	private Handler handler;
	private Activity activity;
	private String deviceAddress = "";
	// 刷卡器类型: 1 音频, 2 ME11, 3 新大陆蓝牙, 4 艾创音频, 5 艾创蓝牙
	private int status;
	private String trackData = "";
	private String locale = "";
	private String cardNumber = "";
	private String pin = "";
	private String icInfo = "";
	private int retryCount;
	private int timeout;
	private int errorCode;

	/**
	 * finished: the device takes the PIN itself; autoCommit: the screen submits on its own.
	 */
	public abstract void startPayment(String message, BigDecimal amount, boolean finished, boolean autoCommit);

	public abstract void reset();

	public void sendMessage(int what, String text) {
		handler.obtainMessage(what, text).sendToTarget();
	}

	/** 蓝牙刷卡器 */
	public boolean isEnabled() {
		return status == 3 || status == 5;
	}

	/** 刷卡器上输密码 */
	public boolean isFinished() {
		return status == 3 || status == 5;
	}

	public String getHeadsetPlugAction() {
		return Intent.ACTION_HEADSET_PLUG;
	}

	public String getIncomingCallAction() {
		return "com.watchsmart.sd.INCOMING_CALL";
	}

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public String getDeviceAddress() {
		return deviceAddress;
	}

	public String getUuId() {
		return deviceAddress;
	}

	public void setDeviceAddress(String deviceAddress) {
		this.deviceAddress = deviceAddress;
	}

	public int getStatus() {
		return status;
	}

	public int getMachineId() {
		return status;
	}

	public int getReaderType() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getTrackData() {
		return trackData;
	}

	public void setTrackData(String trackData) {
		this.trackData = trackData;
	}

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public String getTrack3Data() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public String getIcInfo() {
		return icInfo;
	}

	public void setIcInfo(String icInfo) {
		this.icInfo = icInfo;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
}
