/*
 * Handles the scan button, which does nothing until a machine type has been chosen and then
 * branches on the card reader's isEnabled flag. When the flag is true, it checks the phone's
 * Bluetooth adapter and prompts if the adapter is missing or switched off. Otherwise it registers
 * the discovery receiver, starts discovery and shows the device-picker dialog. When the flag is
 * false, it starts reading straight away with a zero amount, closes the swipe dialog and shows the
 * prompt view.
 */
package com.quarevel.pay.acty;

import android.R;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quarevel.pay.card.BasePaymentReader;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

final class BluetoothScanClickListener implements View.OnClickListener {

    final SwipeRelActy activity;

    BluetoothScanClickListener(SwipeRelActy activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // A machine type of 0 ends the click with a toast asking for a device to be chosen first.
        if (SwipeRelActy.getMachineType(activity) == 0) {
            Toast.makeText((Context) activity, "请先选择设备",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        Boolean enabled;
        BasePaymentReader reader = SwipeRelActy.getCardReader(activity);
        if (reader != null) {
            enabled = reader.isEnabled();
        } else {
            enabled = null;
        }
        // The flag is compared as a Boolean so that a missing reader, which leaves it null,
        // matches neither branch and the click does nothing.
        if (Intrinsics.areEqual(enabled, Boolean.valueOf(true))) {
            BluetoothAdapter bluetooth = SwipeRelActy.getBluetoothAdapter(activity);
            if (bluetooth == null) {
                new AlertDialog.Builder((Context) activity)
                        .setTitle("友情提示")
                        .setMessage("亲，你的手机不支持蓝牙")
                        .setIcon(R.drawable.ic_dialog_alert)
                        .setPositiveButton("确定", DialogCancelListener4.instance)
                        .setCancelable(false)
                        .create()
                        .show();
                return;
            }
            bluetooth = SwipeRelActy.getBluetoothAdapter(activity);
            // When Bluetooth is off, the dialog's confirm button hands over to
            // BluetoothEnableClickListener and no discovery starts on this click.
            if (!bluetooth.isEnabled()) {
                new AlertDialog.Builder((Context) activity)
                        .setTitle("友情提示")
                        .setMessage("请打开蓝牙设置")
                        .setIcon(R.drawable.ic_dialog_alert)
                        .setPositiveButton("确定", new BluetoothEnableClickListener(this))
                        .setCancelable(false)
                        .create().show();
            } else {
                // The receiver is registered before startDiscovery so that no ACTION_FOUND
                // broadcast from the new scan arrives unheard; BluetoothCancelClickListener2
                // unregisters it later.
                activity.registerReceiver(activity.getReceiver(), new IntentFilter(
                        BluetoothDevice.ACTION_FOUND));
                bluetooth = SwipeRelActy.getBluetoothAdapter(activity);
                bluetooth.startDiscovery();
                Dialog dialog = SwipeRelActy.getBluetoothDialog(activity);
                if (dialog == null) {
                    Intrinsics.throwNpe();
                }
                dialog.show();
            }
        } else if (Intrinsics.areEqual(enabled, Boolean.valueOf(false))) {
            reader = SwipeRelActy.getCardReader(activity);
            if (reader == null) {
                Intrinsics.throwNpe();
            }
            String prompt = "请刷卡或插卡";
            BigDecimal amount = new BigDecimal("0.0");
            // Reading starts with an amount of 0.0 and both flags false, which is the same call
            // the device-picker confirm button makes after a device is chosen.
            reader.startPayment(prompt, amount, false, false);
            Dialog promptDialog = activity.getSwipeDialog();
            if (promptDialog == null) {
                Intrinsics.throwNpe();
            }
            promptDialog.dismiss();
            TextView promptView = activity.getPromptView();
            if (promptView == null) {
                Intrinsics.throwNpe();
            }
            promptView.setVisibility(View.VISIBLE);
        }
    }
}
