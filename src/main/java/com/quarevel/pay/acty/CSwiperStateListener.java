/*
 * Receives callbacks from the CSwiper card reader library and turns each into a message on the
 * activity's swiperHandler: code 1 carries a status text, code 2 the masked card number after a
 * decode, code 5 the waiting-for-card prompt. A completed decode also fills shared activity fields
 * (icCardData, track2Data2, track3Data, bankCardNo, encryType), raises counters and closes
 * progressDialog. Decode errors clear connectedFlag and stop the swiper for every result but a
 * swipe failure. Every callback works on the activity reference given at construction.
 */
package com.quarevel.pay.acty;

import android.util.Log;

import com.quarevel.pay.util.VibrateHelper;
import com.itron.android.ftf.Util;
import com.itron.cswiper4.CSwiperStateChangedListener;
import com.itron.cswiper4.DecodeResult;

import org.json.JSONException;
import org.json.JSONObject;

class CSwiperStateListener implements CSwiperStateChangedListener {
	final IllegalPayActy activity;

	CSwiperStateListener(IllegalPayActy activity) {
		this.activity = activity;
	}

	/**
	 * Each plain status callback posts code 1 with a fixed prompt text for the handler to show.
	 */
	@Override
	public void EmvOperationWaitiing() {
		activity.swiperHandler.sendMessage(activity.swiperHandler.obtainMessage(
				1, "数据读取中，请勿拔卡"));
	}

	@Override
	public void onCardSwipeDetected() {
		activity.swiperHandler.sendMessage(activity.swiperHandler.obtainMessage(
				1, "用户已刷卡"));
	}

	@Override
	public void onDecodeCompleted(String formatId, String ksn,
			String encTracks, int trackBlock1Length, int trackBlock2Length,
			int trackBlock3Length, String randomNumber, String maskedPAN,
			String PAN, String expiryDate, String cardHolderName, String PINBlock,
			int cardTypes, byte[] cardSeriNo, byte[] ic55Data) {
		// Vibrates for 300 ms as feedback that the card was read.
		VibrateHelper.vibrate(activity, 300L);

		// Both counters grow on each decode, while onDecodeError adds only to readyCount and only
		// for a swipe failure, so readyCount can run ahead of failCount.
		activity.readyCount++;
		activity.failCount++;

		// Null serial-number or field-55 bytes leave their hex strings empty.
		String cardSeriNoStr = "";
		if (cardSeriNo != null) {
			cardSeriNoStr = Util.BinToHex(cardSeriNo, 0, cardSeriNo.length);
		}
		// Clears fields a previous card may have set; track3Data is refilled below only when
		// encTracks has 48 or more characters.
		activity.encryType = 0;
		activity.icCardData = "";
		activity.track3Data = "";

		String ic55DataStr = "";
		if (ic55Data != null) {
			ic55DataStr = Util.BinToHex(ic55Data, 0, ic55Data.length);
		}
		// icCardData becomes a JSON object with bit55, 5f24 and 5f34, each an empty string when
		// its source is missing; a JSONException is only printed.
		JSONObject jsonData = new JSONObject();
		try {
			// ic55域
			jsonData.put("bit55", ic55DataStr);

			// 5F24:IC卡有效期
			if (expiryDate != null) {
				jsonData.put("5f24", expiryDate);
			} else {
				jsonData.put("5f24", "");
			}

			// 5F34:IC卡序列号
			if (cardSeriNoStr != null) {
				jsonData.put("5f34", cardSeriNoStr);
			} else {
				jsonData.put("5f34", "");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String icCardDataStr = jsonData.toString();
		if (!"".equals(icCardDataStr)) {
			activity.icCardData = icCardDataStr;
		}

		// Builds a diagnostic text that uses pendingCount + 1 as the total, e.g. readyCount 3 and
		// pendingCount 4 give "3/5".
		StringBuffer tv = new StringBuffer();
		tv.append("设备型号:"
				+ IllegalPayActy.getDeviceModel()
				+ "\n系统版本:"
				+ IllegalPayActy.getOsVersion()
				+ "\n");
		tv.append("通讯成功/总数: "
				+ Integer.valueOf(activity.readyCount) + "/"
				+ Integer.valueOf(activity.pendingCount + 1) + "\n");
		tv.append("刷卡成功/总数: "
				+ Integer.valueOf(activity.failCount) + "/"
				+ Integer.valueOf(activity.pendingCount + 1) + "\n");
		tv.append("formatID:" + formatId + "\n");
		tv.append("ksn:" + ksn + "\n");
		tv.append("track1Length :" + trackBlock1Length + "\n");
		tv.append("track2Length:" + trackBlock2Length + "\n");
		tv.append("track3Length:" + trackBlock3Length + "\n");
		tv.append("encTracks:" + encTracks + "\n");
		// Splits encTracks: under 48 characters it is all track 2, cut before its first 'F' with
		// 'D' lowercased, e.g. "1234D5678FFF" gives "1234d5678".
		if (!"".equals(encTracks)) {
			activity.track2Data2 = encTracks;
			Log.i("info", "插入IC截取F之前二磁道的数据为:=====");
			if (activity.track2Data2.length() < 48) {
				activity.track3Data = "";
				int index = activity.track2Data2.indexOf("F");
				if (index >= 0) {
					activity.track2Data2 = activity.track2Data2
							.substring(0, index);
				}
				activity.track2Data2 = activity.track2Data2.replace("D", "d");
				Log.i("info", "插入IC截取F之后二磁道的数据为:=====");

			} else {
				// Track 3 is taken from character 48 onward before track2Data2 is cut to 48
				// characters below; swapping the steps would lose it. Each part is then cut at its
				// first 'F' with 'D' lowercased.
				activity.track3Data = activity.track2Data2.substring(48,
						activity.track2Data2.length());
				Log.i("info", "刷卡时候截取之前三磁道数据为:===");
				activity.track3Data = activity.track3Data.replace("D", "d");
				Log.i("info", "刷卡时候截取之后三磁道数据为:===");

				if (activity.track3Data.contains("F")) {
					activity.track3Data = activity.track3Data.substring(0,
							activity.track3Data.indexOf("F"));
				}

				activity.track2Data2 = activity.track2Data2.substring(0, 48);
				activity.track2Data2 = activity.track2Data2.replace("D", "d");
				Log.i("info", "刷卡时候截取二磁道数据为:===");
				if (activity.track2Data2.contains("F")) {
					activity.track2Data2 = activity.track2Data2.substring(0,
							activity.track2Data2.indexOf("F"));
				}
				Log.i("info", "刷卡时候截取F后的二磁道数据为:===");

			}

		}
		tv.append("randomNumber: " + randomNumber + "\n");
		tv.append("maskedPAN :" + maskedPAN + "\n");
		// bankCardNo holds the masked PAN, not the full PAN.
		activity.bankCardNo = maskedPAN;
		tv.append("pan :" + PAN + "\n");
		tv.append("expiryDate:" + expiryDate + "\n");
		tv.append("cardHolderName : " + cardHolderName + "\n");
		tv.append("mac: " + PINBlock + "\n");
		tv.append("cardType: " + cardTypes + "\n");
		tv.append("cardSeriNo: " + cardSeriNoStr + "\n");
		tv.append("ic55Data: " + ic55DataStr);

		// Code 2 hands the masked PAN to the handler for display.
		activity.swiperHandler.sendMessage(activity.swiperHandler.obtainMessage(
				2, maskedPAN));

		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
	}

	/**
	 * Stops the swiper on every result but a swipe failure, clears connectedFlag, then posts a
	 * code 1 message naming the error; a result matching none of the four checks below posts
	 * nothing.
	 */
	@Override
	public void onDecodeError(DecodeResult arg0) {
		if (arg0 != DecodeResult.DECODE_SWIPE_FAIL) {
			activity.cSwiper.stopCSwiper();
		}

		activity.connectedFlag = false;
		StringBuffer tv = new StringBuffer();

		tv.append("设备型号:"
				+ IllegalPayActy.getDeviceModel()
				+ "\n系统版本:"
				+ IllegalPayActy.getOsVersion()
				+ "\n");

		// A swipe failure counts as a successful exchange with the reader and asks the user to
		// swipe again.
		if (arg0 == DecodeResult.DECODE_SWIPE_FAIL) {
			activity.readyCount++;
			tv.append("通讯成功/总数: "
					+ Integer.valueOf(activity.readyCount) + "/"
					+ Integer.valueOf(activity.pendingCount + 1) + "\n");
			tv.append("刷卡成功/总数: "
					+ Integer.valueOf(activity.failCount) + "/"
					+ Integer.valueOf(activity.pendingCount + 1) + "\n");

			activity.swiperHandler.sendMessage(activity.swiperHandler.obtainMessage(
					1, "请重新刷卡"));
		}

		if (arg0 == DecodeResult.DECODE_CRC_ERROR) {
			// With stoppedFlag set, a checksum error is dropped without any message.
			if (activity.stoppedFlag) {
				return;
			}

			tv.append("通讯成功/总数: "
					+ Integer.valueOf(activity.readyCount) + "/"
					+ Integer.valueOf(activity.pendingCount + 1) + "\n");
			tv.append("刷卡成功/总数: "
					+ Integer.valueOf(activity.failCount) + "/"
					+ Integer.valueOf(activity.pendingCount + 1) + "\n");

			activity.swiperHandler.sendMessage(activity.swiperHandler.obtainMessage(
					1, "校验和错误"));
		}

		if (arg0 == DecodeResult.DECODE_UNKNOWN_ERROR) {
			tv.append("通讯成功/总数: "
					+ Integer.valueOf(activity.readyCount) + "/"
					+ Integer.valueOf(activity.pendingCount + 1) + "\n");
			tv.append("刷卡成功/总数: "
					+ Integer.valueOf(activity.failCount) + "/"
					+ Integer.valueOf(activity.pendingCount + 1) + "\n");

			activity.swiperHandler.sendMessage(activity.swiperHandler.obtainMessage(
					1, "未知错误"));
		}

		if (arg0 == DecodeResult.DECODE_COMM_ERROR) {
			tv.append("通讯成功/总数: "
					+ Integer.valueOf(activity.readyCount) + "/"
					+ Integer.valueOf(activity.pendingCount + 1) + "\n");
			tv.append("刷卡成功/总数: "
					+ Integer.valueOf(activity.failCount) + "/"
					+ Integer.valueOf(activity.pendingCount + 1) + "\n");

			activity.swiperHandler.sendMessage(activity.swiperHandler.obtainMessage(
					1, "通讯错误"));
		}
	}

	@Override
	public void onDecodingStart() {
		activity.swiperHandler.sendMessage(activity.swiperHandler.obtainMessage(
				1, "开始解码"));
	}

	@Override
	public void onDevicePlugged() {
		activity.swiperHandler.sendMessage(activity.swiperHandler.obtainMessage(
				1, "设备检测中,请稍候..."));
	}

	@Override
	public void onDeviceUnplugged() {
		activity.swiperHandler.sendMessage(activity.swiperHandler.obtainMessage(
				1, "设备拔出"));
		// Unplugging the device also clears cancelFlag.
		activity.cancelFlag = false;
	}

	/**
	 * Shows the library's error text as given, whatever the error code.
	 */
	@Override
	public void onError(int arg0, String arg1) {
		activity.swiperHandler.sendMessage(activity.swiperHandler.obtainMessage(
				1, arg1));
	}

	/**
	 * Shows the IC response code with the script and data bytes as hex; a null array shows as an
	 * empty string.
	 */
	@Override
	public void onICResponse(int arg0, byte[] arg1, byte[] arg2) {
		String resultScript = "";
		String data = "";
		if (arg1 != null) {
			resultScript = Util.BinToHex(arg1, 0, arg1.length);
		}
		if (arg2 != null) {
			data = Util.BinToHex(arg2, 0, arg2.length);
		}

		activity.swiperHandler.sendMessage(activity.swiperHandler.obtainMessage(
				1, "result:" + arg0 + "\n" + "resuiltScript:" + resultScript
						+ "\n" + "data:" + data));
	}

	@Override
	public void onInterrupted() {
		activity.swiperHandler.sendMessage(activity.swiperHandler.obtainMessage(
				1, "操作中断"));
	}

	@Override
	public void onNoDeviceDetected() {
		activity.swiperHandler.sendMessage(activity.swiperHandler.obtainMessage(
				1, "未检测到刷卡设备"));
	}

	@Override
	public void onTimeout() {
		activity.swiperHandler.sendMessage(activity.swiperHandler.obtainMessage(
				1, "操作超时"));
	}

	/**
	 * Uses code 5 rather than 1 for the wait-for-card prompt.
	 */
	@Override
	public void onWaitingForCardSwipe() {
		activity.swiperHandler.sendMessage(activity.swiperHandler.obtainMessage(
				5, "请刷卡或者插卡"));
	}

	@Override
	public void onWaitingForDevice() {
		activity.swiperHandler.sendMessage(activity.swiperHandler.obtainMessage(
				1, "查找设备中..."));
	}
}
