package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;
import com.quarevel.pay.vo.BindBankReqVO;

import c.b.b.i;
import c.c.a_2;

/**
 * 更新绑卡的信息
 * 
 */
final public class BindBankCardTask implements Runnable {

	public static final a_2 LOG = i.a(BindBankCardTask.class);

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
		msg.what = 1;
		msg.obj = response;
		ModifyBankCardActy.getHandler(activity).sendMessage(msg);
	}
}
