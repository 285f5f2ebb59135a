/*
 * Sends one card-certificate upload request with the activity's device id, then hands the response
 * string to CarryCashActy's handler in a message.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.vo.UploadUserCarryReqVO;
import com.quarevel.pay.util.ApiRequests;

/**
 * 实现网络访问任务接口。
 */
class CarryCashUploadCode10Task implements Runnable {

	final CarryCashActy activity;
	final UploadUserCarryReqVO requestVO;
	
	CarryCashUploadCode10Task(CarryCashActy activity, UploadUserCarryReqVO requestVO){
		this.activity = activity;
		this.requestVO = requestVO;
	}
	
	@Override
	public void run() {
		// 向Api发送上传请求
		String responseString = ApiRequests.uploadCardCertificate(requestVO, activity.deviceId);
		// 向主线程发送消息
		Message message = new Message();
		// What 10 keeps this reply apart from the 4, 8, 9 and 11 posted by the sibling upload
		// tasks.
		message.what = 10;
		message.obj = responseString;
		activity.handler.sendMessage(message);
	}

}
