/*
 * Reacts to the reader's connection-close event by showing why the link ended and closing the
 * swipe dialog. The success and failure checks are separate, so if both report true, both messages
 * run in turn.
 */
package com.quarevel.pay.acty;

import android.os.Handler;

import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.event.DeviceEventListener;

class DeviceCloseListener implements DeviceEventListener<ConnectionCloseEvent>
{
	public Handler getUIHandler()
	{
		return null;
	}
	
	final UserLoginActy activity;
	
	DeviceCloseListener(UserLoginActy activity)
	{
		this.activity = activity;
	}
	
	public void onEvent(ConnectionCloseEvent event, Handler handler)
	{
		if(event.isSuccess())
		{
			activity.updateStatus("设备被客户主动断开！");
			activity.dismissSwipeDialog();
		}
		if(event.isFailed())
		{
			// A failed event is expected to carry an exception, whose message is appended to the
			// status text.
			activity.updateStatus("设备链接异常断开！" + event.getException().getMessage());
			activity.dismissSwipeDialog();
		}
	}
}
