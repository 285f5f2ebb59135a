package com.quarevel.pay.acty;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class BluetoothDeviceReceiver extends BroadcastReceiver {
    final IllegalPayActy activity;

    BluetoothDeviceReceiver(IllegalPayActy activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("info","onReceivettttttttttttttttttttt");
        String action = intent.getAction();
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            // 将 EXTRA_DEVICE 的值存放到 Parcelable
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            //过滤掉已经添加进去的蓝牙设备
            String rs = device.getName();
            String rdAddress =  device.getAddress();
            //过滤是否已经添后
            boolean isRepeat = false;
            for(String rcAddress:activity.cardPwdList){
                if(rcAddress.equals(rdAddress)){
                    isRepeat = true;
                }
            }
            if(isRepeat == false){
                activity.cardPwdList.add(rdAddress);
                activity.cardNoList.add(rs);
                Log.i(getClass().getName(), "dev name: " + rs + " dev address: " + rdAddress);
            }
        }
    }
}
