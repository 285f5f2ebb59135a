/*
 * Runnable that sends the bank card binding update with the activity's DES key and temp key, then
 * posts the raw reply string to the activity's handler as message code 1.
 */
package com.quarevel.pay.acty;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import android.os.Message;

import com.quarevel.pay.util.ApiRequests;
import com.quarevel.pay.vo.BindBankReqVO;

/**
 * 更新绑卡的信息
 * 
 */
final public class BindBankCardTask implements Runnable {

	public static final KClass LOG = Reflection.getOrCreateKotlinClass(BindBankCardTask.class);

	final ModifyBankCardActy activity;
	final BindBankReqVO request;

	BindBankCardTask(ModifyBankCardActy activity, BindBankReqVO request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public void run() {
		String response = ApiRequests.updateBindBankCard(request, activity.getDesKey(), activity.getTempKey());
		Message msg = new Message();
		// The reply is not parsed here; the handler receiving code 1 must split and check it.
		msg.what = 1;
		msg.obj = response;
		ModifyBankCardActy.getHandler(activity).sendMessage(msg);
	}
}
