/*
 * Runnable that cancels the command in progress on the activity's posManager and reports success,
 * failure or no connection through onCardInfo. The connection state is checked first, so
 * cancelCurrentCommand is only attempted on a connected device.
 */
package com.quarevel.pay.acty;

import com.newland.me.DeviceManager.DeviceConnState;

/**
 * 取消命令执行线程
 */
class CancelCommandTask2 implements Runnable {
    private final WaterEleCoalPayActy activity;

    CancelCommandTask2(WaterEleCoalPayActy activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (DeviceConnState.CONNECTED == activity.posManager.getConnState()) {
            try {
                activity.posManager.cancelCurrentCommand();
                activity.onCardInfo("撤消当前指令成功!");
            } catch (Exception e) {
                // Any exception from the cancel is caught and its message appended to the failure
                // text, so the task does not throw from this call.
                activity.onCardInfo("撤消指令执行失败!" + e.getMessage());
            }
        } else {
            activity.onCardInfo("设备未连接!");
        }
    }
}
