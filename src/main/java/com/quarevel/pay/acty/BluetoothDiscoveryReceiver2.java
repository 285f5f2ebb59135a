/*
 * Listens for Bluetooth discovery broadcasts and adds each newly found device that has a name to
 * the activity's device list adapter. Devices whose hardware address is already listed are
 * skipped. Only ACTION_FOUND is acted on, and any other action falls through the switch with no
 * effect. Each new entry wraps the device name together with the BluetoothDevice itself, and the
 * adapter is told to redraw after every insertion.
 */
package com.quarevel.pay.acty;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;
import android.widget.ArrayAdapter;

import com.quarevel.pay.card.BluetoothDeviceItem;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.jetbrains.annotations.NotNull;

public final class BluetoothDiscoveryReceiver2 extends BroadcastReceiver {

    final SwipeRelActy activity;
    public static final KClass kotlinClass = Reflection.createKotlinClass(BluetoothDiscoveryReceiver2.class);

    BluetoothDiscoveryReceiver2(SwipeRelActy activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(@NotNull Context context, @NotNull Intent intent) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                case BluetoothDevice.ACTION_FOUND:
                    // checkExpressionValueIsNotNull throws when the intent carries no
                    // EXTRA_DEVICE, so a found broadcast without a device stops here and never
                    // reaches the cast.
                    Parcelable parcelable = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    Intrinsics.checkExpressionValueIsNotNull(parcelable, "intent.getParcelableExtr\u2026toothDevice.EXTRA_DEVICE)");
                    BluetoothDevice newDevice = (BluetoothDevice) parcelable;
                    // Devices that report no name are ignored and never enter the list, so they
                    // cannot be picked later.
                    if (newDevice != null && newDevice.getName() != null) {
                        ArrayAdapter<BluetoothDeviceItem> adapter = SwipeRelActy.getDeviceListAdapter(activity);
                        if (adapter == null) {
                            Intrinsics.throwNpe();
                        }
                        int devCount = adapter.getCount();
                        // 已在列表中的设备不再添加
                        if (1 <= devCount) {
                            int i = 1;
                            do {
                                adapter = SwipeRelActy.getDeviceListAdapter(activity);
                                if (adapter == null) {
                                    Intrinsics.throwNpe();
                                }
                                String addr = adapter.getItem(i - 1).getDevice().getAddress();
                                if (Intrinsics.areEqual((Object) addr, (Object) newDevice.getAddress())) {
                                    return;
                                }
                            } while (i++ != devCount);
                        }
                        Log.i(getClass().getName() + "::btDiscoveryRecv", "找到新设备: " + newDevice.getName());
                        adapter = SwipeRelActy.getDeviceListAdapter(activity);
                        if (adapter == null) {
                            Intrinsics.throwNpe();
                        }
                        String name = newDevice.getName();
                        Intrinsics.checkExpressionValueIsNotNull(name, "newDevice.getName()");
                        // The item takes the same non-null name checked above, while later
                        // duplicate checks compare the address of the wrapped device.
                        BluetoothDeviceItem deviceItem = new BluetoothDeviceItem(name, newDevice);
                        adapter.add(deviceItem);
                        adapter = SwipeRelActy.getDeviceListAdapter(activity);
                        if (adapter == null) {
                            Intrinsics.throwNpe();
                        }
                        adapter.notifyDataSetChanged();
                    }
            }
        }
    }
}
