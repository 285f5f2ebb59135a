/*
 * Sends a card-certificate upload request tagged with the activity's device id and passes the
 * response string to CarryCashActy's handler.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.vo.UploadUserCarryReqVO;
import com.quarevel.pay.util.ApiRequests;

/**
 * 实现网络访问任务接口。
 */
class CarryCashUploadCode11Task implements Runnable {

	final CarryCashActy activity;
	final UploadUserCarryReqVO requestVO;

	CarryCashUploadCode11Task(CarryCashActy activity, UploadUserCarryReqVO requestVO){
		this.activity = activity;
		this.requestVO = requestVO;
	}
	
	@Override
	public void run() {
		String responseString = ApiRequests.uploadCardCertificate(requestVO, activity.deviceId);
		// 向主线程发送消息
		Message message = new Message();
		// Code 11 lets the handler tell this reply from the 4, 8, 9 and 10 of the other upload
		// tasks.
		message.what = 11;
		message.obj = responseString;
		activity.handler.sendMessage(message);
	}

}
