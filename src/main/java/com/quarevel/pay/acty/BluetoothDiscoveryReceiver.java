/*
 * Fills the activity's device list during Bluetooth discovery. For each device-found broadcast it
 * reads the device extra, ignores it when it is null or has no name, and otherwise adds a
 * BluetoothDeviceItem to the activity's adapter unless an entry with the same hardware address is
 * already listed. All other actions are ignored.
 */
package com.quarevel.pay.acty;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ArrayAdapter;

import com.quarevel.pay.card.BluetoothDeviceItem;

import org.jetbrains.annotations.NotNull;

public final class BluetoothDiscoveryReceiver extends BroadcastReceiver {
    final BindSwipeActy activity;

    BluetoothDiscoveryReceiver(BindSwipeActy activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(@NotNull Context context, @NotNull Intent intent) {
        String action = intent.getAction();
        // A null action is skipped here rather than passed to the switch, where switching on a
        // null String throws NullPointerException.
        if (action != null) {
            switch (action) {
                case "android.bluetooth.device.action.FOUND": {
                    Parcelable parcelableExtra = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    BluetoothDevice newDevice = (BluetoothDevice) parcelableExtra;
                    // Devices with no name are skipped, so a device whose name is not yet known
                    // can still be added by a later broadcast that carries it.
                    if (newDevice != null && newDevice.getName() != null) {
                        ArrayAdapter<BluetoothDeviceItem> adapter = BindSwipeActy.getDeviceAdapter(this.activity);
                        int count = adapter.getCount();
                        // Skip devices that are already listed
                        for (int i = 1; i <= count; i++) {
                            if (TextUtils.equals(BindSwipeActy.getDeviceAdapter(this.activity).getItem(i - 1).getDevice().getAddress(),
                                    newDevice.getAddress())) {
                                return;
                            }
                        }

                        Log.i(this.getClass().getName() + "::btDiscoveryRecv", "找到新设备: " + newDevice.getName());
                        String name = newDevice.getName();
                        BindSwipeActy.getDeviceAdapter(this.activity).add(new BluetoothDeviceItem(name, newDevice));
                        BindSwipeActy.getDeviceAdapter(this.activity).notifyDataSetChanged();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
