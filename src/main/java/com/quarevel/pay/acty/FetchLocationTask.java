/*
 * Sends a cash withdrawal request carrying the payload, coordinates, city, address line and user
 * id, then posts the response string to CarryCashActy's handler.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

/**
 * 实现网络访问任务接口。
 */
class FetchLocationTask implements Runnable {

	final CarryCashActy activity;
	final String payload;
	final double latitude;
	final double longitude;
	final String cityName;
	final String addressLine;
	final String userId;
	
	FetchLocationTask(CarryCashActy activity, String payload, double latitude, double longitude,
			String cityName, String addressLine, String userId){
		this.activity = activity;
		this.payload = payload;
		this.latitude = latitude;
		this.longitude = longitude;
		this.cityName = cityName;
		this.addressLine = addressLine;
		this.userId = userId;
	}
	
	@Override
	public void run() {
		String responseString = ApiRequests.withdrawCash(payload, latitude, longitude,
				cityName, addressLine, userId);
		// 向主线程发送消息
		Message message = new Message();
		// Code 12 keeps the withdrawal reply distinct from the certificate upload codes 4, 8, 9,
		// 10 and 11 on the same handler.
		message.what = 12;
		message.obj = responseString;
		activity.handler.sendMessage(message);
	}

}
