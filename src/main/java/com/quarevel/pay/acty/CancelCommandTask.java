/*
 * Cancels the Newland device's current command when its state is CONNECTED, and reports success,
 * the failure message or a not-connected notice through onCardInfo.
 */
package com.quarevel.pay.acty;

import com.newland.me.DeviceManager.DeviceConnState;

class CancelCommandTask implements Runnable {
	final IllegalPayActy activity;

	CancelCommandTask(IllegalPayActy activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (DeviceConnState.CONNECTED == activity.emvManager.getConnState()) {
			try {
				activity.emvManager.cancelCurrentCommand();
				activity.onCardInfo("撤消当前指令成功!");
			} catch (Exception ex) {
				activity.onCardInfo("撤消指令执行失败!" + ex.getMessage());
			}
		} else {
			activity.onCardInfo("设备未连接!");
		}
	}
}
