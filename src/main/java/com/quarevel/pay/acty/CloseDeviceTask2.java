/*
 * Runnable that ends communication and then closes the device through the activity's
 * commandController, doing nothing when that controller is null.
 */
package com.quarevel.pay.acty;

/**
 * 关闭设备任务类
 */
class CloseDeviceTask2 implements Runnable {
    private final WaterEleCoalPayActy activity;

    CloseDeviceTask2(WaterEleCoalPayActy activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.commandController != null) {
            activity.commandController.Get_CommExit();
            activity.commandController.closeDevice();
        }
    }
}
