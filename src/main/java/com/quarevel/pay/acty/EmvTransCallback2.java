package com.quarevel.pay.acty;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.quarevel.pay.device2.EmvListener;
import com.quarevel.pay.util.VibrateHelper;
import com.newland.mtype.module.common.emv.EmvTransController;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.util.Dump;

/**
 * emv交易过程回调接口实现
 */
class       EmvTransCallback2 implements EmvListener {

	final UserLoginActy activity;

	EmvTransCallback2(UserLoginActy activity) {
		this.activity = activity;
	}
	
	private void resetState() {
		
	}
	
	@Override
	public void onEmvFinished(boolean isSuccess, EmvTransInfo entity) {
        System.out.println("emv交易结束");
        activity.appendLog("emv交易结束:");
        activity.appendLog(">>>>交易完成，卡号:" + entity.getCardNo() + ",卡序列号:" + entity.getCardSequenceNumber());

        activity.endTransaction();
        activity.transactionTime = System.currentTimeMillis() - activity.transactionTime;
        activity.appendLog("交易耗时:" + activity.transactionTime / 1000 + "." + activity.transactionTime % 1000 + "s");

	}
	
	@Override
	public void onError(EmvTransController controller, Exception throwable) {
		System.out.println("emv交易失败");
        activity.appendLog("emv交易失败");
        activity.endTransaction();
        return;
	}
	
	@Override
	public void onFallback(EmvTransInfo fallbackInfo) { //降级
        System.out.println("交易降级");
        activity.appendLog("交易降级");
        resetState();
        activity.endTransaction();
	}
	
	
	@Override
	public void onRequestOnline(EmvTransController emvController,
								EmvTransInfo entity) {
		System.out.println("开启联机交易");
		Message msg1=new Message();
		String ChString=Dump.getHexDump(entity.getTrack_2_eqv_data());
		Log.i("info","获取到的解密前的IC二磁道数据");
		String DeString=ChString.replaceAll(" ","");
		Log.i("info","获取到去掉空格的解密前的IC二磁道数据");
		// 去掉最后一位字符
		String CourString=DeString.substring(0,DeString.length()-1);
		Log.i("info","截取解密前的IC二磁道数据");
		activity.track2Data = CourString;
		activity.cardNo = entity.getCardNo();
		if (!TextUtils.isEmpty(activity.cardNo)) {
            VibrateHelper.vibrate(activity, 300L);
        }
		msg1.obj=entity.getCardNo();
		msg1.what=7;
		activity.statusHandler.sendMessage(msg1);	
	}
	
	
	@Override
	public void onRequestPinEntry(EmvTransController controller, EmvTransInfo info) {
		// 此回调应该不会触发，如果触发应该就是错误的，遇到直接取消交易
        System.out.println("错误的事件返回，不可能要求密码输入");
        activity.appendLog("错误的事件返回，不可能要求密码输入！");
        controller.cancelEmv();
	}

	
	@Override
	public void onRequestSelectApplication(EmvTransController controller,
			EmvTransInfo info) {
		// 此回调应该不会触发，如果触发应该就是错误的，遇到直接取消交易
        System.out.println("错误的事件返回，不可能要求应用选择！");
        activity.appendLog("错误的事件返回，不可能要求应用选择！");
        controller.cancelEmv();
	}

	
	@Override
	public void onRequestTransferConfirm(EmvTransController controller,
			EmvTransInfo info) {
		// 此回调应该不会触发，如果触发应该就是错误的，遇到直接取消交易
        activity.appendLog("错误的事件返回，不可能要求交易确认！");
        controller.cancelEmv();
	}
	

}
