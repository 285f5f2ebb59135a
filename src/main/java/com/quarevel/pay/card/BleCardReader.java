package com.quarevel.pay.card;

import android.util.Log;

import com.quarevel.pay.itron.ble.BleCallback;
import com.quarevel.pay.itron.ble.CryptoUtil;
import com.quarevel.pay.itron.ble.HexUtil;
import com.quarevel.pay.util.VibrateHelper;
import com.itron.android.ftf.Util;
import com.itron.protol.android.BLECommandController;
import com.itron.protol.android.CommandReturn;
import com.itron.protol.android.TransactionDateTime;
import com.itron.protol.android.TransactionInfo;
import com.itron.protol.android.TransationCurrencyCode;
import com.itron.protol.android.TransationTime;
import com.itron.protol.android.TransationType;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 艾创蓝牙刷卡器(类型5): opens the terminal at the bound address, reads the card and the PIN on
 * it (the terminal returns both 3DES-encrypted), then message 2; a failure gives message 3.
 */
public final class BleCardReader extends BasePaymentReader {
	private BLECommandController controller;
	private boolean started;

	public BleCardReader() {
		super();
		this.setStatus(5);
	}

	@Override
	public void startPayment(String message, final BigDecimal amount, boolean finished, boolean autoCommit) {
		this.started = true;
		this.controller = BLECommandController.GetInstance(this.getActivity(), new BleCallback());
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (controller.openDevice(getDeviceAddress()) != 0 || controller.getTerminalType() < 0) {
					sendMessage(3, "蓝牙刷卡器连接失败,请检查设备后重试!");
					return;
				}
				sendMessage(1, "请到蓝牙POS上进行交易...");
				readCard(amount);
			}
		}).start();
	}

	private void readCard(BigDecimal amount) {
		TransactionInfo transInfo = new TransactionInfo();
		TransactionDateTime dateTime = new TransactionDateTime();
		dateTime.setDateTime(Util.getCurrentDateYY());
		TransationTime time = new TransationTime();
		time.setTime(Util.getCurrentTime());
		TransationCurrencyCode currencyCode = new TransationCurrencyCode();
		currencyCode.setCode("0156");
		TransationType type = new TransationType();
		type.setType("00");
		transInfo.setDateTime(dateTime);
		transInfo.setCurrencyCode(currencyCode);
		transInfo.setTime(time);
		transInfo.setType(type);
		byte[] option = new byte[]{(byte) Util.binaryStr2Byte("10000000"), (byte) Util.binaryStr2Byte("01111111"), 0x04, 0x00};
		// 金额以分为单位
		String fen = amount.movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
		CommandReturn commandReturn = controller.statEmvSwiper(0, 1, 1, 1, option, null, fen, null, 50, transInfo);
		if (commandReturn.Return_Result != 0) {
			sendMessage(3, "刷卡失败,请重新操作");
			return;
		}
		String track = HexUtil.toHexString(CryptoUtil.decrypt(CryptoUtil.KEY, commandReturn.Return_PSAMTrack));
		int sep = track.indexOf("D");
		this.setTrackData(track.substring(0, sep));
		String track2 = track.substring(0, 38);
		if ('F' == track2.charAt(track2.length() - 1)) {
			track2 = track2.substring(0, track2.length() - 1);
		}
		this.setLocale(track2.replace("D", "d"));
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("bit55", commandReturn.emvDataInfo != null ? HexUtil.toHexString(commandReturn.emvDataInfo) : "");
			jsonObject.put("5f24", commandReturn.cardexpiryDate != null ? track.substring(sep + 1, sep + 5) : "");
			jsonObject.put("5f34", commandReturn.CardSerial != null ? HexUtil.toHexString(commandReturn.CardSerial) : "");
		} catch (JSONException e) {
			Log.e("info", e.getMessage());
		}
		this.setIcInfo(jsonObject.toString());
		CommandReturn r = controller.Get_PIN(0, 1, "0".getBytes(), null, null, 30);
		if (r.Return_PSAMPIN == null || r.Return_PSAMPIN.length != 8) {
			sendMessage(3, "密码不能为空,请重新操作");
			return;
		}
		byte[] pinBlock = CryptoUtil.decrypt(CryptoUtil.KEY, r.Return_PSAMPIN);
		if (pinBlock[0] != 0x06) {
			sendMessage(3, "请输入6位有效密码");
			return;
		}
		this.setPin(HexUtil.toHexString(pinBlock).substring(2, 8));
		VibrateHelper.vibrate(this.getActivity(), 300L);
		sendMessage(2, "您已刷卡成功,请绑定刷卡器");
	}

	@Override
	public void reset() {
		if (this.started) {
			this.setTrackData("");
			this.setLocale("");
			this.setCardNumber("");
			this.setPin("");
			this.setIcInfo("");
			if (this.controller != null) {
				this.controller.Get_CommExit();
				this.controller.closeDevice();
			}
			this.started = false;
		}
	}
}
