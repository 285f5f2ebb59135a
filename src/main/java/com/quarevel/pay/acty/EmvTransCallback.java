/*
 * Receives the outcomes of an EMV chip-card transaction and reports them to IllegalPayActy. When
 * the card requests online processing, the track 2 equivalent data is normalised to the same
 * "d"-separated form that CardReaderReceiver builds for swiped cards. Field 55 is packed from
 * IllegalPayActy.CHANNEL_CODES and stored as JSON together with the expiry date and sequence
 * number, and the card number is handed to the activity's handler. Finish, error and fallback each
 * call resetCommandBusy, while requests for PIN entry, application selection or transfer
 * confirmation cancel the EMV flow.
 */
package com.quarevel.pay.acty;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.quarevel.pay.device2.EmvListener;
import com.quarevel.pay.util.VibrateHelper;
import com.newland.mtype.module.common.emv.EmvTransController;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.util.Dump;
import com.newland.mtype.util.ISOUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * EMV交易回调
 */
class EmvTransCallback implements EmvListener {
	
	final IllegalPayActy activity;
	
	EmvTransCallback(IllegalPayActy activity) {
		this.activity = activity;
	}

	@Override
	public void onEmvFinished(boolean isSuccess, EmvTransInfo info) {
		System.out.println("emv交易结束");
		activity.onCardInfo("emv交易结束:");
		activity.onCardInfo(">>>>交易完成，卡号:" + info.getCardNo() + ",卡序列号:" + info.getCardSequenceNumber());
		activity.resetCommandBusy();
		// lastTime must hold the start time on entry; after the subtraction it holds the elapsed
		// milliseconds, so 2345 ms is shown as "2.345s".
		activity.lastTime = System.currentTimeMillis() - activity.lastTime;
		activity.onCardInfo("交易耗时:" + (activity.lastTime / 1000) + "." + activity.lastTime % 1000 + "s");
		
	}

	@Override
	public void onError(EmvTransController controller, Exception e) {
		System.out.println("emv交易失败");
		activity.onCardInfo("emv交易失败");
		activity.resetCommandBusy();
	}

	@Override
	public void onFallback(EmvTransInfo info) {
		System.out.println("交易降级");
		activity.onCardInfo("交易降级");
		resetState();
		activity.resetCommandBusy();
	}

	@Override
	public void onRequestOnline(EmvTransController controller, EmvTransInfo info) throws JSONException {
		System.out.println("开启联机交易");

		String replaceData = Dump.getHexDump(info.getTrack_2_eqv_data());
		Log.i("info", "获取到的解密前的IC二磁道数据");
		String replaceData2 = replaceData.replaceAll(" ", "");
		Log.i("info", "replaceData+ffffffffffff");
		// Only one trailing "F" pad is removed. For example the dump "12 34 D5 6F" becomes
		// "1234D56F", then "1234D56", and below "1234d56".
		if ('F' == replaceData2.charAt(replaceData2.length() - 1)) {
			// 去掉末尾的填充符F
			replaceData2 = replaceData2.substring(0, replaceData2.length() - 1);
			Log.i("info", "replaceData+fffffafterfffffff");
		}else {
			Log.i("info", "replaceData+++++");
		}
		Log.i("info", "截取解密前的IC二磁道数据");
		activity.track2Data2 = replaceData2.replace("D", "d");
		activity.track3Data = "";
		activity.encryType = 0;

		// 按标签列表打包55域数据
		byte[] bit55_byte = info.setExternalInfoPackage(IllegalPayActy.CHANNEL_CODES).pack();

		String bit55 = ISOUtils.hexString(bit55_byte);
		System.out.println(">>>>55域打包集合:" + bit55);

		// A missing expiry date or card sequence number is stored as an empty string, so keys 5f24
		// and 5f34 are always present in icCardData.
		org.json.JSONObject json = new org.json.JSONObject();
		json.put("bit55", bit55);
		if (null != info.getCardExpirationDate()) {
			json.put("5f24", info.getCardExpirationDate());
		} else {
			json.put("5f24", "");
		}

		if (null != info.getCardSequenceNumber()) {
			json.put("5f34", info.getCardSequenceNumber());
		} else {
			json.put("5f34", "");
		}

		String iccardInfo = json.toString();

		if (null != iccardInfo) {
			activity.icCardData = iccardInfo;
		}

		activity.bankCardNo = info.getCardNo();
		if (!TextUtils.isEmpty(activity.bankCardNo)) {
			VibrateHelper.vibrate(activity,300);
		}

		Message msg2 = new Message();
		msg2.obj = info.getCardNo();

		// The card number travels as msg.obj, and what is set to 3 for the activity's handler.
		msg2.what = 3;
		activity.handler.sendMessage(msg2);

	}

	@Override
	public void onRequestPinEntry(EmvTransController controller, EmvTransInfo info) {
		System.out.println("错误的事件返回，不可能要求密码输入");
		activity.onCardInfo("错误的事件返回，不可能要求密码输入！");
		// These callbacks have no step in this flow, so the transaction is cancelled rather than
		// left waiting.
		controller.cancelEmv();
	}

	@Override
	public void onRequestSelectApplication(EmvTransController controller, EmvTransInfo info) {
		System.out.println("错误的事件返回，不可能要求应用选择！");
		activity.onCardInfo("错误的事件返回，不可能要求应用选择！");
		controller.cancelEmv();
	}

	@Override
	public void onRequestTransferConfirm(EmvTransController controller, EmvTransInfo info) {
		activity.onCardInfo("错误的事件返回，不可能要求交易确认！");
		controller.cancelEmv();
	}

	private void resetState() {
	}

}
