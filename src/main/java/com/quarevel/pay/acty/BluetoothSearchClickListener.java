/*
 * Starts the reader connection flow and branches on the reader's isEnabled value. When it is true:
 * with no Bluetooth adapter, it explains that Bluetooth is unsupported; with the adapter off, it
 * offers to turn Bluetooth on; otherwise it listens for found devices, starts discovery and shows
 * the device picker. When it is false, a card read with a zero amount starts at once and the bind
 * dialog opens. With no reader set, enabled stays null and neither branch runs.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Intrinsics;
import android.R;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;

import java.math.BigDecimal;

import com.quarevel.pay.card.BasePaymentReader;

final class BluetoothSearchClickListener implements View.OnClickListener {
    final BindSwipeActy bindActy;

    BluetoothSearchClickListener(BindSwipeActy bindActy) {
       this.bindActy = bindActy;
    }

    @Override
    public final void onClick(View view) {
       BasePaymentReader controller = BindSwipeActy.getDeviceController(this.bindActy);
       Boolean enabled;
       if (controller != null) {
          enabled = controller.isEnabled();
       } else {
          enabled = null;
       }

       if (Intrinsics.areEqual(enabled, Boolean.valueOf(true))) {
          if (BindSwipeActy.getBluetoothAdapter(this.bindActy) == null) {
             (new AlertDialog.Builder((Context)this.bindActy)).setTitle("友情提示").setMessage("亲，你的手机不支持蓝牙").setIcon(R.drawable.ic_dialog_alert).setPositiveButton("确定", (DialogInterface.OnClickListener)NoBluetoothDialogListener.INSTANCE).setCancelable(false).create().show();
             // Returning here keeps the later adapter null check from throwing.
             return;
          }

          BluetoothAdapter btAdapter = BindSwipeActy.getBluetoothAdapter(this.bindActy);
          if (btAdapter == null) {
             Intrinsics.throwNpe();
          }

          // The enable prompt's button is handled by EnableBluetoothDialogListener, which needs a
          // reader for its request code.
          if (!btAdapter.isEnabled()) {
             (new AlertDialog.Builder((Context)this.bindActy)).setTitle("友情提示").setMessage("请打开蓝牙设置").setIcon(R.drawable.ic_dialog_alert).setPositiveButton("确定", (DialogInterface.OnClickListener)(new EnableBluetoothDialogListener(this))).setCancelable(false).create().show();
          } else {
             IntentFilter foundFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
             // The receiver stays registered until BluetoothCancelClickListener unregisters it.
             this.bindActy.registerReceiver(this.bindActy.getBluetoothReceiver(), foundFilter);
             BluetoothAdapter discoveryAdapter = BindSwipeActy.getBluetoothAdapter(this.bindActy);
             if (discoveryAdapter == null) {
                Intrinsics.throwNpe();
             }

             // startDiscovery returns at once, and found devices reach the receiver while the
             // picker is showing.
             discoveryAdapter.startDiscovery();
             ListView listView = BindSwipeActy.getDeviceListView(this.bindActy);
             if (listView != null) {
                ListView deviceListView = BindSwipeActy.getDeviceListView(this.bindActy);
                if (deviceListView == null) {
                   Intrinsics.throwNpe();
                }

                deviceListView.setSelection(-1);
             }

             Dialog bluetoothDialog = BindSwipeActy.getBluetoothDialog(this.bindActy);
             if (bluetoothDialog == null) {
                Intrinsics.throwNpe();
             }

             bluetoothDialog.show();
          }
       } else if (Intrinsics.areEqual(enabled, Boolean.valueOf(false))) {
          BasePaymentReader paymentController = BindSwipeActy.getDeviceController(this.bindActy);
          if (paymentController == null) {
             Intrinsics.throwNpe();
          }

          // Starts with a zero amount and both boolean flags false. BluetoothSureClickListener, by
          // contrast, sets the last flag from AppConfig.payMode.
          paymentController.startPayment("请刷卡或插卡", new BigDecimal("0.0"), false, false);
          Dialog bindDialog = BindSwipeActy.getBindDialog(this.bindActy);
          if (bindDialog == null) {
             Intrinsics.throwNpe();
          }

          bindDialog.show();
       }

    }
 }
