/*
 * Confirms the device chosen in the Bluetooth picker. It reads the checked list position and
 * clears the selection. If an item is checked, it closes the picker, gives that device's address
 * to the reader, starts a card read with a zero amount and opens the bind dialog. With nothing
 * checked, the picker stays open and nothing else happens.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.math.BigDecimal;

import com.quarevel.pay.card.BasePaymentReader;
import com.quarevel.pay.card.BluetoothDeviceItem;
import com.quarevel.pay.util.AppConfig;

final class BluetoothSureClickListener implements View.OnClickListener {
    final BindSwipeActy bindActy;

    BluetoothSureClickListener(BindSwipeActy bindActy) {
       this.bindActy = bindActy;
    }

    @Override
    public final void onClick(View view) {
       ListView checkedListView = BindSwipeActy.getDeviceListView(this.bindActy);
       if (checkedListView == null) {
          Intrinsics.throwNpe();
       }

       // getCheckedItemPosition returns -1 when no item is checked or the list has no
       // single-choice mode, and the switch treats -1 as no choice.
       int position = checkedListView.getCheckedItemPosition();
       ListView deviceListView = BindSwipeActy.getDeviceListView(this.bindActy);
       if (deviceListView == null) {
          Intrinsics.throwNpe();
       }

       deviceListView.setSelection(-1);
       Log.i(this.bindActy.getClass().getName() + "::bluetooth_sure_btn.onClick", "position: " + position);
       switch(position) {
          case -1:
             break;
          default:
             Log.i("info", "bluetooth_sure_btn");
             Dialog bluetoothDialog = BindSwipeActy.getBluetoothDialog(this.bindActy);
             if (bluetoothDialog == null) {
                Intrinsics.throwNpe();
             }

             bluetoothDialog.dismiss();
             BasePaymentReader controller = BindSwipeActy.getDeviceController(this.bindActy);
             if (controller == null) {
                Intrinsics.throwNpe();
             }

             ArrayAdapter<BluetoothDeviceItem> adapter = BindSwipeActy.getDeviceAdapter(this.bindActy);
             if (adapter == null) {
                Intrinsics.throwNpe();
             }

             // position indexes the device adapter directly, so the list must show that adapter's
             // items in the same order. An index past its end throws IndexOutOfBoundsException.
             String address = adapter.getItem(position).getDevice().getAddress();
             Intrinsics.checkExpressionValueIsNotNull(address, "btDeviceArrayAdapter!!\n \u2026     .device.getAddress()");
             controller.setDeviceAddress(address);
             // payModeFlag is true only when AppConfig.payMode equals 42. It is passed as
             // startPayment's last argument, while the other two flags stay false.
             boolean payModeFlag = AppConfig.payMode == 42;
             BasePaymentReader paymentController = BindSwipeActy.getDeviceController(this.bindActy);
             if (paymentController == null) {
                Intrinsics.throwNpe();
             }

             paymentController.startPayment("请刷卡或插卡", new BigDecimal("0.0"), false, payModeFlag);
             Dialog bindDialog = BindSwipeActy.getBindDialog(this.bindActy);
             if (bindDialog == null) {
                Intrinsics.throwNpe();
             }

             bindDialog.show();
       }

    }
 }
