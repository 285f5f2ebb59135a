/*
 * Calls ApiRequests.searchHelpList with the activity's userType and requestId and hands the
 * returned string to activity.handler as a Message with what 1, so the reply is processed on the
 * handler's thread.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

/**
 * 线程类
 * 
 */
class HelpQueryRunnable implements Runnable {

	/** 外部类引用，方便访问外部类的属性和方法 */
	final HelpActy activity;

	HelpQueryRunnable(HelpActy activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 查询数据
		String result = ApiRequests.searchHelpList(activity.userType,
				activity.requestId);

		Message mage = new Message();
		mage.what = 1;
		mage.obj = result;
		// 发送消息
		activity.handler.sendMessage(mage);
	}

}
